/*
 * Lets the user pick one picture to become the avatar file. onCreate fills images by walking the
 * DCIM and Pictures folders recursively. It then shows the images in a grid that loads each path
 * through xUtils. A tap copies the chosen file over head.png and closes the screen.
 */
package cn.jaltevia.busman.multiImageSelector;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jaltevia.busman.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 图片选择：列出设备相册（DCIM、Pictures）中的图片，选中的一张保存为头像文件
 * BUSMAN_OBA/head/.nomedia/head.png，返回 RESULT_OK。
 */
public class MultiImageSelectorActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Holds absolute paths in scan order, and grid positions index straight into this list.
     */
    private final List<String> images = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one, so scrolling does not create a
                // new ImageView for each row.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Each cell fills its column width and is 240 pixels high, and CENTER_CROP trims
                // the picture to fit.
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                x.image().bind(view, getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener(this);
        // This check runs after both scans, so the toast shows only when neither folder held a
        // match.
        if (images.isEmpty()) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void findImages(File dir) {
        // listFiles returns null for a missing or unreadable folder, and the scan then skips that
        // folder quietly.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing makes the extension test ignore case, so PHOTO.JPG matches.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getPath());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File head = new File(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png");
        // Creates the folder chain first, because the copy fails if the target's parent does not
        // exist.
        head.getParentFile().mkdirs();
        try {
            // REPLACE_EXISTING overwrites any earlier avatar. If the copy fails, no result is set,
            // so the caller gets the default cancelled result while the screen still closes.
            Files.copy(new File(images.get(position)).toPath(), head.toPath(), StandardCopyOption.REPLACE_EXISTING);
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}

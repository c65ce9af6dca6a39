/*
 * A full-screen pager that shows the paths passed in the photos extra, starting at the position
 * extra. It keeps a "current/total" label in step with the page. photos is read before the adapter
 * is set, because getCount and instantiateItem both read it, so the extra is required.
 */
package cn.jaltevia.busman.multiImageSelector;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;

import java.util.List;

import org.xutils.x;

/**
 * 图片预览：左右翻页查看传入的图片（extras：photos 图片地址列表，position 起始位置）。
 */
public class PhotoPreviewActivity extends Activity {
    List<String> photos;
    TextView indexText;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopreview);
        photos = (List<String>) getIntent().getSerializableExtra("photos");
        indexText = (TextView) findViewById(R.id.photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so the pager matches views by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                x.image().bind(view, photos.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so page 0 of 5 reads 1/5.
                indexText.setText((position + 1) + "/" + photos.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // The label is set directly for the starting page, so it shows even when the pager reports
        // no page change, as when starting at 0.
        indexText.setText((position + 1) + "/" + photos.size());
    }
}

package cn.jaltevia.busman;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the downloaded avatar on the home screen and keeps it as the head file that onResume
 * reads. On the bus network the file is also uploaded to the bus box.
 */
class HeadImageCallback implements Target {
    final MainActivity activity;
    private final String url;

    HeadImageCallback(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.avatarView.setImageBitmap(bitmap);
        File head = new File(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png");
        head.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(head)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (activity.isLan()) {
            activity.uploadAvatar(head);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        Log.w(MainActivity.TAG, "head image failed: " + url);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}

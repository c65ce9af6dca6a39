/*
 * Receives a Picasso image load for UserInfoFragment. The bitmap goes into the avatar view and is
 * then written as a full-quality PNG to a fixed file in external storage, replacing any earlier
 * copy. A failed load is only logged.
 */
package cn.jaltevia.busman.me;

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
 * Shows the avatar loaded from the server and keeps it as the local head file.
 */
class AvatarLoadListener implements Target {
    final UserInfoFragment fragment;

    AvatarLoadListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        fragment.avatarView.setImageBitmap(bitmap);
        File head = new File(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png");
        // Creates the folder chain on first use. A folder that can't be made shows up as the
        // IOException below, which is only printed.
        head.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(head)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        Log.w(UserInfoFragment.TAG, "avatar load failed");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}

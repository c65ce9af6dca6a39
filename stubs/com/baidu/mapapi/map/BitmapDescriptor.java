// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon, as a bitmap or a drawable id.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    void showIn(ImageView view) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(resourceId);
        }
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}

/*
 * Static bitmap helpers with no shared state. One writes the app logo once to a fixed file under
 * the external storage root, and the other returns a rounded-corner copy of a bitmap.
 */
package cn.jaltevia.busman.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.StoragePaths;

public class ImageUtils {

    /**
     * 把分享用的图片（应用图标）缓存到 share/.nomedia/cacheImg/share.png，已有时不再写
     */
    public static void downloadShareImage(Context context) {
        File file = new File(StoragePaths.sdcardPath + "/BUSMAN_OBA/share/.nomedia/cacheImg/share.png");
        // An existing file is kept as it is, so the logo is decoded and written only on the first
        // call.
        if (file.exists()) {
            return;
        }
        // A failed mkdirs surfaces as a FileNotFoundException when the stream below is opened, and
        // that exception is caught and printed.
        file.getParentFile().mkdirs();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 圆角图片，roundPx 为圆角半径（像素）
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The opaque rounded rectangle acts as a mask. With SRC_IN the bitmap keeps only the
        // pixels inside it, leaving the corners transparent in the ARGB_8888 output.
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}

/*
 * Builds a square QR bitmap with a side of 240 density-independent pixels. It encodes the text
 * into a bit matrix at the full bitmap size, paints each matrix cell black or white pixel by
 * pixel, and, when a logo is given, stretches it into a square at the centre. It returns null when
 * encoding throws, after printing the stack trace.
 */
package cn.jaltevia.busman.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片，logo 画在中间（占边长的 1/5，纠错级别 H 保证仍可识别）
 */
public class QrCodeEncoder {

    public static Bitmap createQrCode(Context context, String content, Bitmap logo) {
        // At density 2.0 the side is 480 pixels. The cast drops any fractional part.
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // The matrix is requested at the bitmap's size, so each matrix cell maps to one pixel.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // A bitmap created from a pixel array is immutable. The mutable copy is what lets a Canvas
        // draw the logo onto it.
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            int half = size / 10;
            // With size 480, half is 48, so the logo fills the square from 192 to 288 on both
            // axes.
            Rect dst = new Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half);
            new Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }
}

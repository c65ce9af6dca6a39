/*
 * Checks that the QR screen shows the title extra as its caption and that its image decodes. The
 * test reads the ImageView's bitmap pixels and runs them through the ZXing reader.
 */
package cn.jaltevia.busman.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {

    @Test
    public void showsTheNicknameAndAReadableQrCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivity.class).putExtra("title", "小欧");
        MyQrCodeActivity activity = Robolectric.buildActivity(MyQrCodeActivity.class, intent).setup().get();
        assertEquals("小欧", ((TextView) activity.findViewById(R.id.qr_code_content)).getText().toString());
        // The image must be a BitmapDrawable, since the pixels are read straight from its bitmap.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Pixels are copied row by row, with a stride of one image width, into a packed ARGB
        // array.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing turns the ARGB values into luminance, and HybridBinarizer then thresholds them to
        // black and white for the reader.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The decoded text must equal the text the screen encodes.
        assertEquals("http://www.app.example/", new QRCodeReader().decode(image).getText());
    }
}

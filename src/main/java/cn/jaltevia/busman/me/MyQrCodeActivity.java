/*
 * Shows the passed title as text beside a QR code image. The image's centre logo is the user's
 * saved head image, rounded, or the app logo when that file can't be decoded. onCreate stores the
 * intent title and then builds the whole screen in showQrCode. onActivityResult shows a toast with
 * the codedContent text returned for request code 0.
 */
package cn.jaltevia.busman.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.util.ImageUtils;
import cn.jaltevia.busman.zxing.QrCodeEncoder;

public class MyQrCodeActivity extends BaseActivity {

    private String content;
    private ImageView qrImageView;
    private TextView contentView;

    private void showQrCode() {
        setCommonTitle(getString(R.string.my_qr_code));
        setBackVisible(View.VISIBLE);

        contentView = (TextView) findViewById(R.id.qr_code_content);
        qrImageView = (ImageView) findViewById(R.id.qr_code_image);

        contentView.setText(content);

        // decodeFile returns null when the file is missing or can't be decoded, which triggers the
        // bundled logo fallback.
        Bitmap headBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA" + "/head" + "/.nomedia/head.png");
        if (headBitmap == null) {
            headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        }

        // Corners are rounded with radius 50 before the bitmap goes to the encoder as the embedded
        // logo.
        Bitmap logoImg = ImageUtils.getRoundedCornerBitmap(headBitmap, 50);

        Bitmap mBitmap = QrCodeEncoder.createQrCode(this, "http://www.app.example/", logoImg);

        qrImageView.setImageBitmap(mBitmap);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);

        content = getIntent().getStringExtra("title");
        showQrCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // An OK result with no intent has no content to show, so the method stops here.
                if (data == null) return;
                //解析二维码
                String returnContent = data.getStringExtra("codedContent");
                Bitmap returnBitmap = data.getParcelableExtra("codedBitmap");

                Toast.makeText(this,"解码结果： \n"+returnContent,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }
}

/*
 * Builds and shows a centered loading dialog with an optional hint line and an animated image in
 * one static call. The animation starts once the dialog's window focus changes, not during setup.
 */
package cn.jaltevia.busman.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme){
        super(context, theme);
    }
    public static LoadingDialog showLoading(Context context, CharSequence message,
            boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.LoadingDialog);
        dialog.setTitle(message);
        dialog.setContentView(R.layout.layout_loading);
        // A null or empty message hides the hint view instead of showing blank text.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.txtHint).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.txtHint);
            txt.setText(message);
        }
        // The flag only controls dismissal by touching outside.
        dialog.setCanceledOnTouchOutside(cancelable);
        
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(wl);
        dialog.show();

        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both focus gain and loss, once the view is attached to a window. The image's
        // background must be an AnimationDrawable or the cast throws.
        ImageView imageView = (ImageView) findViewById(R.id.iv_sign_in_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}

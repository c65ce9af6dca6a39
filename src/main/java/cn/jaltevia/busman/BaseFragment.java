/*
 * Base fragment that reads openId from AppSettings and starts the sharing SDK in onCreate, then
 * stops it in onDestroy. It also offers dialog and toast helpers, and leaves onUserInfoReceived,
 * onClick and onActivityResult empty for subclasses.
 */
package cn.jaltevia.busman;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.views.LoadingDialog;
import cn.sharesdk.framework.ShareSDK;

@SuppressLint("CommitPrefEdits")
public class BaseFragment extends Fragment implements View.OnClickListener {
    public String openId;
    /**
     * Default request code of 1000; inside onActivityResult the parameter of the same name hides
     * it.
     */
    protected final int requestCode = 1000;

    protected void onUserInfoReceived(final UserInfo profileInfo) {
    }

    public void dismissDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String str) {
        // getActivity returns null once the fragment is detached, and the toast is skipped then.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.openId = AppSettings.getInstance().getOpenId();
        ShareSDK.initSDK(getActivity()); 
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(getActivity());
    }
}

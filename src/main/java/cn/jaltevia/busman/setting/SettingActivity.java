/*
 * A settings screen with three actions: check for an update, open feedback, and log out. The
 * update check posts a signed getLastVersion request to the local endpoint when on the LAN, and
 * otherwise to the remote one. showUpdateDialog compares the latest version info with the
 * installed version code. Both confirmation dialogs are built by showOptions and kept in fields.
 */
package cn.jaltevia.busman.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import org.json.JSONObject;
import org.xutils.common.util.MD5;
import org.xutils.x;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.common.DeviceInfo;
import cn.jaltevia.busman.views.ClickHandler;
import cn.jaltevia.busman.views.InfoDialog;

/**
 * 设置：检查更新、意见反馈、退出登录
 */
public class SettingActivity extends BaseActivity {
    Handler handler = new SettingMessageHandler(this);
    InfoDialog updateDialog;
    InfoDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setCommonTitle(getString(R.string.setting));
        setBackVisible(View.VISIBLE);
        findViewById(R.id.setting_update).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_update:
                checkUpdate();
                break;
            case R.id.setting_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                // Cross-fades into the feedback screen instead of using the default transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.setting_logout:
                // Shows no body text and no checkbox; the listener decides what confirm does.
                logoutDialog = showOptions(new LogoutDialogListener(this), getString(R.string.logout_confirm), "",
                        getString(R.string.cancel), getString(R.string.confirm), false);
                break;
        }
    }

    private void checkUpdate() {
        // isLan only picks which instance of the same endpoint is used, so the rest of the request
        // is the same either way.
        SignedRequestParams params = isLan() ? SignedRequestParams.getLocalInstance("getLastVersion")
                : SignedRequestParams.getInstance("getLastVersion");
        params.addParameter("versionNo", DeviceInfo.getVersionCode(this));
        // The sign covers the parameters set so far, and then the whole set becomes the JSON body.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new LastVersionCallback(this));
    }

    /**
     * 有新版本时弹出升级对话框，否则提示已是最新版本
     */
    void showUpdateDialog(JSONObject lastInfo) {
        // optInt gives 0 when versionNo is missing, so such a reply counts as up to date, and
        // equal codes do too. With 12 installed, a reply of 13 shows the dialog and a reply of 12
        // shows the toast.
        if (lastInfo.optInt("versionNo") <= DeviceInfo.getVersionCode(this)) {
            toast(getString(R.string.latest_version));
            return;
        }
        // Unlike the logout dialog, this one is checkable. "Install next" fills the cancel slot
        // and "install now" fills the confirm slot.
        updateDialog = showOptions(new UpdateDialogListener(this, lastInfo), getString(R.string.detect_new_version),
                lastInfo.optString("versionDesc"), getString(R.string.install_next), getString(R.string.install_now), true);
    }

    /**
     * Builds an InfoDialog in the DeviceInfoDialog style with a title, body text and two button
     * labels, then shows it. After that it widens the dialog's window to 90% of the screen width
     * from AppSettings.
     */
    private InfoDialog showOptions(ClickHandler listener, String title, String text, String cancel, String confirm,
                                   boolean checkable) {
        InfoDialog dialog = new InfoDialog(this, R.style.DeviceInfoDialog, listener, 1);
        dialog.setLabelOne(title);
        dialog.setLabelTwo(text);
        dialog.setValueOne(cancel);
        dialog.setValueTwo(confirm);
        dialog.setCheckable(checkable);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A 1080-pixel-wide screen gives (int)(1080 * 0.9) = 972; the cast drops any fraction.
        lp.width = (int) (AppSettings.getInstance().getWidthPix() * 0.9);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}

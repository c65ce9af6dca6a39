/*
 * Result handler for the set-new-password request. errCode 0 shows a success toast and closes
 * SetNewPasswordActivity; any other code shows a failure toast. Network errors show a timeout or
 * connection toast. onFinished, which xUtils calls after success, error or cancel, dismisses the
 * loading dialog.
 */
package cn.jaltevia.busman;

import android.util.Log;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.views.LoadingDialog;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class SetPasswordCallback implements Callback.CommonCallback<JSONObject>
{
	final SetNewPasswordActivity activity;
	private final LoadingDialog dialog;

	SetPasswordCallback(SetNewPasswordActivity activity, LoadingDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancelled(Callback.CancelledException e)
	{
	}

	@Override
	public void onError(Throwable e, boolean isOnCallback)
	{
		if (e instanceof SocketTimeoutException)
		{
			this.activity.toast(activity.getString(R.string.error_time_out));
		}
		else
		{
			this.activity.toast(activity.getString(R.string.error_server_connect));
		}
	}

	@Override
	public void onFinished()
	{
		// 结束界面由加载中转为允许点击
        this.activity.dismisDialog(dialog);
	}

	@Override
	public void onSuccess(JSONObject result)
	{
		// 正确返回
        try
        {
            int errCode = result.getInt("errCode");
            // The log line reads errCode again and also needs errMsg. A reply without errMsg
            // throws here, before any toast, so the user sees no message, though the dialog still
            // closes.
            Log.i(SignedRequestParams.TAG, activity.getString(R.string.set_pwd_response)
                    + result.getInt("errCode") + activity.getString(R.string.err_msg) + result.getString("errMsg"));
            if (errCode == 0)
            {
                this.activity.toast(activity.getString(R.string.success_set_pwd));
                this.activity.finish();
            }
            else
            {
                this.activity.toast(activity.getString(R.string.error_set_pwd));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
	}
}

/*
 * Handles the reply to a robot action command sent from RobotActivity. errCode 0 stores the
 * action's duration in the activity's delaySeconds and sends what 2, which shows the start
 * message. Any other code sends what 3, which shows the busy message. Only a socket timeout is
 * reported on error; other failures show nothing.
 */
package cn.jaltevia.busman;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.model.RobotAction;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class RobotActionCallback implements Callback.CommonCallback<JSONObject>
{
    final RobotActivity activity;
    private final RobotAction action;

    RobotActionCallback(RobotActivity activity, RobotAction action)
    {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onCancelled(Callback.CancelledException e)
    {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback)
    {
        if (throwable instanceof SocketTimeoutException)
            Toast.makeText(this.activity, this.activity.getString(R.string.error_time_out), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished()
    {

    }

    @Override
    public void onSuccess(JSONObject response)
    {
        try
        {
            Log.i(SignedRequestParams.TAG, "actActionCommand-" + response.toString());
            int errCode = response.getInt("errCode");
            // The message is taken before the branch so both outcomes use it. A JSON error before
            // sendMessage leaves it unsent.
            Message message = this.activity.handler.obtainMessage();
            if (errCode == 0)
            {
                // 记录当前指令的执行时长
                this.activity.delaySeconds = this.action.getDuration();
                message.what = 2;
            }
            else
            {
                message.what = 3;
            }
            this.activity.handler.sendMessage(message);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}

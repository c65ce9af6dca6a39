/*
 * Loads the robot's command list for RobotActivity. On errCode 0, every entry of actionCommandList
 * becomes a RobotAction with its id, name, description and duration and is appended to the
 * activity's actions list. One what 1 message is then sent so the handler fills the labels. A
 * non-zero errCode or an empty array changes nothing and shows nothing.
 */
package cn.jaltevia.busman;

import android.util.Log;
import android.widget.Toast;

import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.model.RobotAction;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class RobotActionListCallback implements Callback.CommonCallback<JSONObject>
{
    final RobotActivity activity;

    RobotActionListCallback(RobotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e)
    {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback)
    {
        // Only timeouts raise a toast; other errors are silent.
        if (throwable instanceof SocketTimeoutException)
            Toast.makeText(this.activity, this.activity.getString(R.string.error_time_out), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished()
    {

    }

    @Override
    public void onSuccess(JSONObject result)
    {
        try
        {
            Log.i(SignedRequestParams.TAG, "getActionCommandList-" + result.toString());
            int errorCode = result.getInt("errCode");
            if (errorCode == 0)
            {
                JSONArray array = result.getJSONArray("actionCommandList");
                // An empty array sends no message, so the labels keep their previous text.
                if (array != null && array.length() > 0)
                {
                    int len = array.length();
                    for (int i = 0; i < len; i++)
                    {
                        JSONObject object = array.getJSONObject(i);
                        RobotAction action = new RobotAction();
                        action.setActionId(object.getLong("actionId"));
                        action.setName(object.getString("name"));
                        action.setDesc(object.getString("description"));
                        action.setDuration(object.getInt("duration"));
                        // Actions are appended, so a later call adds after earlier entries. The
                        // handler reads the list's size but fills only the first six.
                        this.activity.actions.add(action);
                    }
                    this.activity.handler.sendEmptyMessage(1);
                }
            }
        }
        catch (JSONException e)
        {
            // A bad entry stops the loop after earlier ones were added, and no message is sent for
            // them.
            e.printStackTrace();
        }
    }
}

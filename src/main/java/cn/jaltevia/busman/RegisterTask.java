/*
 * Creates a chat account with the given username and password through the Hyphenate client, on
 * whatever thread runs this task. Success is only logged. On failure, RegisterErrorTask is posted
 * to the activity's UI thread to log the error code.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class RegisterTask implements Runnable {
    private final String username;
    private final String password;
    final BaseFragmentActivity activity;

    RegisterTask(BaseFragmentActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            // call method in SDK
            EMClient.getInstance().createAccount(username, password);

            Log.d("HX", "注册成功！");
        } catch (final HyphenateException e) {
            // The exception is handed over as it is, and the error is logged from the activity's
            // UI thread rather than this one.
            activity.runOnUiThread(new RegisterErrorTask(this, e));
        }
    }
}

/*
 * When run, creates a chat account for the held username and password; success is only logged, and
 * a HyphenateException is passed with this runnable to a RegisterErrorRunnable posted to the
 * activity's UI thread.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class CreateAccountRunnable implements Runnable {
    final BaseActivity activity;
    private final String username;
    private final String password;

    CreateAccountRunnable(BaseActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().createAccount(username, password);
            Log.d("HX", "注册成功！");
        } catch (final HyphenateException e) {
            activity.runOnUiThread(new RegisterErrorRunnable(this, e));
        }
    }
}

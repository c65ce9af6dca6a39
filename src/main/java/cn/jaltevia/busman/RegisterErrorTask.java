/*
 * Logs why a chat-account registration failed, choosing the log line by the Hyphenate error code.
 * Four codes each get their own message, and any other code gets a generic one. RegisterTask posts
 * it to the UI thread.
 */
package cn.jaltevia.busman;

import android.util.Log;

import com.hyphenate.exceptions.HyphenateException;

class RegisterErrorTask implements Runnable {
    /**
     * The exception caught by RegisterTask; only its error code is read.
     */
    private final HyphenateException e;
    final RegisterTask task;

    RegisterErrorTask(RegisterTask task, HyphenateException e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        int errorCode = e.getErrorCode();

        if (errorCode == 2) {
            Log.d("HX", "注册失败-网络不可用");
        } else if (errorCode == 203) {
            Log.d("HX", "注册失败-用户已经存在");
        } else if (errorCode == 202) {
            Log.d("HX", "注册失败-非法权限");
        } else if (errorCode == 205) {
            Log.d("HX", "注册失败-名字非法");
        } else {

            Log.d("HX", "注册失败！");
        }
    }
}

// Stand-in for the chat SDK's EMCallBack: the outcome of an asynchronous chat call (see chat/EMClient).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

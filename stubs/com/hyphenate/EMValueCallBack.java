// Stand-in for the chat SDK's EMValueCallBack: the value or error of an asynchronous chat call.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}

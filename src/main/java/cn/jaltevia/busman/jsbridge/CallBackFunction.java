/*
 * A one-method reply hook, often created inline, as in handleMessage.
 */
package cn.jaltevia.busman.jsbridge;

/**
 * 回调：把一次调用的结果交回给对方（原生交给页面，或页面交给原生）
 */
public interface CallBackFunction {
    public void onCallBack(String data);
}

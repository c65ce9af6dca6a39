/*
 * Ignores the incoming data and replies with an empty string; a null responder is allowed.
 */
package cn.jaltevia.busman.jsbridge;

/**
 * 页面没有指定处理者（或指定的名字没有注册）时用它：只回一个空结果
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}

package cn.jaltevia.busman.jsbridge;

/**
 * 页面 js 调用原生时，按名字找到的处理者。data 是页面传来的数据，function 把结果回给页面
 */
public interface BridgeHandler {
    public void handler(String data, CallBackFunction function);
}

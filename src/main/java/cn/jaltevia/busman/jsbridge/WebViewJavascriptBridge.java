/*
 * Lets callers send string data to the page, optionally with a callback.
 */
package cn.jaltevia.busman.jsbridge;

public interface WebViewJavascriptBridge {
	public void send(String data);

	public void send(String data, CallBackFunction callBackFunction);
}

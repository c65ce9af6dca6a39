/*
 * Runs a two-way message channel between native code and the page's script. Native calls go out
 * through send, which numbers a callback and stores it until the page replies. Page messages
 * arrive through BridgeWebViewClient, and handleMessage routes each one to a stored callback or to
 * a named handler, falling back to the default one.
 */
package cn.jaltevia.busman.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生与页面 js 互相调用的 WebView。页面加载完后注入 assets 里的 WebViewJavascriptBridge.js；
 * 页面把消息（handlerName、data、callbackId，或回复 responseId、responseData）编成
 * busmanbridge://message/ 网址交给这里的 WebViewClient，原生再经
 * WebViewJavascriptBridge._handleMessageFromNative 把消息或回复交给页面。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {
    static final String TAG = BridgeWebView.class.getSimpleName();
    static final String SCHEME = "busmanbridge://message/";
    static final String SCRIPT = "WebViewJavascriptBridge.js";

    /**
     * Filled by registerHandler; registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    /**
     * Callbacks waiting for a page reply, keyed by callbackId. Each is removed when its reply
     * arrives, so a second reply with the same id is ignored.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Incremented before use, so the first callback id is native_1, then native_2.
     */
    private long uniqueId = 0;

    @SuppressLint("SetJavaScriptEnabled")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, so it can't remove an existing one; removeHandler does that.
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void removeHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    /**
     * 交给页面用 init 设的默认处理者；页面回复时调用 callBackFunction
     */
    @Override
    public void send(String data, CallBackFunction callBackFunction) {
        try {
            JSONObject message = new JSONObject().put("data", data);
            if (callBackFunction != null) {
                String callbackId = "native_" + (++uniqueId);
                responseCallbacks.put(callbackId, callBackFunction);
                message.put("callbackId", callbackId);
            }
            dispatch(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dispatch(JSONObject message) {
        // The JSON text is quoted as a JS string literal, so the page gets a string to parse. For
        // example, {"data":"hi"} is passed as "{\"data\":\"hi\"}".
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");", null);
    }

    /**
     * 处理页面发来的一条消息：回复交给等待的回调，调用交给按名字注册的处理者
     */
    final void handleMessage(String json) throws JSONException {
        JSONObject message = new JSONObject(json);
        // A message with responseId answers an earlier send and never reaches a handler.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.optString("responseData", ""));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        // Every incoming call gets a responder, even when the page sent no callbackId. In that
        // case replying does nothing, so a handler can always call it.
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                try {
                    dispatch(new JSONObject().put("responseId", callbackId).put("responseData", data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        // A missing or unregistered handlerName uses defaultHandler. If setDefaultHandler(null)
        // was called, the message is dropped.
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(message.optString("data", ""), responseFunction);
        }
    }

    private String readScript() {
        try {
            InputStream in = getContext().getAssets().open(SCRIPT);
            // The \A delimiter makes next() return the whole stream at once, and an empty file
            // gives an empty script.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String script = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return script;
        } catch (IOException e) {
            Log.e(TAG, "no bridge script", e);
            return "";
        }
    }

    /**
     * 页面里的网址照常在本视图中打开，只有桥的网址被拦下
     */
    class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView open ordinary addresses itself. Bridge addresses
            // are always consumed, even when a malformed message is only logged.
            if (!url.startsWith(SCHEME)) {
                return false;
            }
            try {
                // The text after the prefix is URL-decoded before parsing; for example, %7B%7D
                // becomes {}.
                handleMessage(URLDecoder.decode(url.substring(SCHEME.length()), "UTF-8"));
            } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
                Log.e(TAG, "bad bridge message " + url, e);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, so a reload or a new page gets the script again.
            evaluateJavascript(readScript(), null);
        }
    }
}

// 页面与原生的桥，由 BridgeWebView 在页面加载完后注入。
// 页面：WebViewJavascriptBridge.callHandler(名字, 数据, 回调) 调用原生注册的处理者；
// init(处理者) 接收原生 send 来的消息；registerHandler(名字, 处理者) 供原生按名字调用。
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var defaultHandler = null;
    var uniqueId = 0;

    function post(message) {
        var frame = document.createElement('iframe');
        frame.style.display = 'none';
        frame.src = 'busmanbridge://message/' + encodeURIComponent(JSON.stringify(message));
        document.documentElement.appendChild(frame);
        setTimeout(function () {
            frame.parentNode.removeChild(frame);
        }, 0);
    }

    function callHandler(handlerName, data, responseCallback) {
        var message = {handlerName: handlerName, data: data};
        if (responseCallback) {
            var callbackId = 'js_' + (++uniqueId);
            callbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        post(message);
    }

    function handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            delete callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var respond = function (responseData) {
            if (message.callbackId) {
                post({responseId: message.callbackId, responseData: responseData});
            }
        };
        var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
        if (handler) {
            handler(message.data, respond);
        }
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) {
            defaultHandler = handler;
        },
        registerHandler: function (handlerName, handler) {
            handlers[handlerName] = handler;
        },
        callHandler: callHandler,
        send: function (data, responseCallback) {
            callHandler(null, data, responseCallback);
        },
        _handleMessageFromNative: handleMessageFromNative
    };
    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    event.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(event);
})();

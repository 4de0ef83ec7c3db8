package com.sj33333.wisdomtown.lecong.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A WebView joined to its page both ways: the page calls native handlers through the
 * JavascriptInterface NativeBridge.send(handlerName, data, callbackId), answered through
 * bridgeCallback(callbackId, data); native code calls the page's bridgeHandlers[handlerName](data).
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "NativeBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        evaluateJavascript("window.bridgeHandlers." + handlerName + "(" + JSONObject.quote(data) + ")",
                callBack == null ? null : callBack::onCallBack);
    }

    /**
     * Called by the page on the bridge's own thread; the handler runs on the main thread.
     */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            if (handler != null) {
                handler.handler(data, response -> evaluateJavascript("bridgeCallback("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")", null));
            }
        });
    }
}

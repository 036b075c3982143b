/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge, JitPack only): a WebView whose page and app
 * call each other's handlers by name. The page side is window.WebViewJavascriptBridge
 * (callHandler(name, data, callback), registerHandler(name, handler)), put in by
 * BridgeWebViewClient; messages travel through a JavaScript interface named "AndroidJsBridge".
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + "AndroidJsBridge.call(n,typeof d==='string'?d:JSON.stringify(d),id);},"
            + "_handleResponse:function(id,d){var cb=callbacks[id];if(cb){delete callbacks[id];cb(d);}},"
            + "_handleMessageFromNative:function(n,d,id){var h=handlers[n];"
            + "var reply=function(r){if(id)AndroidJsBridge.response(id,typeof r==='string'?r:JSON.stringify(r));};"
            + "if(h){h(d,reply);}else{reply('');}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), "AndroidJsBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Registers a handler the page calls by name.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /**
     * Calls the page's handler handlerName with data; its answer reaches callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "native_" + (++callbackSeq);
            callbacks.put(id, callBack);
        }
        evaluate("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")");
    }

    void injectBridge() {
        evaluate(BRIDGE_SCRIPT);
    }

    private void evaluate(String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private class JsInterface {

        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            mainHandler.post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                CallBackFunction reply = answer -> {
                    if (callbackId != null && !callbackId.isEmpty()) {
                        evaluate("WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                                + JSONObject.quote(answer == null ? "" : answer) + ")");
                    }
                };
                if (handler != null) {
                    handler.handler(data, reply);
                } else {
                    // When no handler has that name, the page gets an empty answer; the library
                    // passes such a call to its default handler.
                    reply.onCallBack("");
                }
            });
        }

        @JavascriptInterface
        public void response(String callbackId, String data) {
            mainHandler.post(() -> {
                CallBackFunction callBack = callbacks.remove(callbackId);
                if (callBack != null) {
                    callBack.onCallBack(data);
                }
            });
        }
    }
}

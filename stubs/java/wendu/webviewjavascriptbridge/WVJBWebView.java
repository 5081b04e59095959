// Stand-in for wendu.webviewjavascriptbridge.WVJBWebView (wendux WebViewJavascriptBridge): a WebView whose page
// JavaScript and Java handlers call each other with JSON messages through the "WVJBInterface" JavascriptInterface.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    /**
     * Page side of the bridge, run after each page load: window.WebViewJavascriptBridge with
     * registerHandler(name, fn(data, responseCallback)) and callHandler(name, data, fn(responseData)).
     * Messages to Java go through WVJBInterface.notice(json); Java answers with _handleMessageFromJava(json).
     * Pages that load before it is there wait through window.WVJBCallbacks or the WebViewJavascriptBridgeReady event.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window.WVJBInterface.notice(JSON.stringify(m));}"
            + "var bridge=window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null;}"
            + "var m={handlerName:name,data:data};if(cb){var id='js_cb_'+(++uid);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromJava:function(m){if(m.responseId){var c=callbacks[m.responseId];"
            + "delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var h=handlers[m.handlerName];var r=function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});};"
            + "if(h)h(m.data,r);}};"
            + "var q=window.WVJBCallbacks;delete window.WVJBCallbacks;if(q)for(var i=0;i<q.length;i++)q[i](bridge);"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, WVJBHandler<Object, Object>> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback<Object>> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Messages sent before the first page has the bridge; null once they have been delivered. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    private WebViewClient client;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), "WVJBInterface");
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (client != null) client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
                if (startupMessages != null) {
                    List<JSONObject> queued = startupMessages;
                    startupMessages = null;
                    for (JSONObject message : queued) dispatchToPage(message);
                }
                if (client != null) client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (client != null) client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (client != null) client.onReceivedError(view, request, error);
            }
        });
    }

    /** The given client gets the page events; the bridge keeps its own client in front of it. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void registerHandler(String handlerName, WVJBHandler<Object, Object> handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback<Object> responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) message.put("data", JSONObject.wrap(data));
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e("WVJBWebView", "callHandler " + handlerName, e);
            return;
        }
        if (startupMessages != null) startupMessages.add(message);
        else dispatchToPage(message);
    }

    private void dispatchToPage(JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromJava(" + message + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) evaluateJavascript(script, null);
        else mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** A message from the page: either a handler call (handlerName, data, callbackId) or an answer (responseId, responseData). */
    private void handleMessageFromPage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                WVJBResponseCallback<Object> callback = responseCallbacks.remove(message.getString("responseId"));
                if (callback != null) callback.onResult(fromJson(message.opt("responseData")));
                return;
            }
            WVJBHandler<Object, Object> handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                Log.w("WVJBWebView", "no handler for " + message.optString("handlerName"));
                return;
            }
            final Object callbackId = message.opt("callbackId");
            handler.handler(fromJson(message.opt("data")), data -> {
                if (callbackId == null) return;
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", JSONObject.wrap(data));
                } catch (JSONException e) {
                    Log.e("WVJBWebView", "response " + callbackId, e);
                    return;
                }
                dispatchToPage(response);
            });
        } catch (JSONException e) {
            Log.e("WVJBWebView", "bad message " + json, e);
        }
    }

    private static Object fromJson(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    /** Called by the page's JavaScript (on a WebView thread); the handlers run on the main thread. */
    public class JsInterface {
        @JavascriptInterface
        public void notice(final String message) {
            mainHandler.post(() -> handleMessageFromPage(message));
        }
    }
}

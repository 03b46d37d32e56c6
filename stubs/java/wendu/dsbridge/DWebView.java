// Stand-in for DSBridge's DWebView (wendu.dsbridge, X5 flavour): a JavaScript bridge on the X5 stand-in WebView, answering the page's dsbridge.js calls "_dsbridge.call(method, json)".
package wendu.dsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    private static final String TAG = "dsBridge";
    // Bridge objects by namespace ("" for none); a page calls "namespace.method" or "method".
    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();
    // What callHandler waits for, by call id.
    private final Map<Integer, OnReturnValue> handlerMap = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callId;
    private JavascriptCloseWindowListener javascriptCloseWindowListener;

    public interface JavascriptCloseWindowListener {
        /** Return false to keep the page open. */
        boolean onClose();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        addJavascriptObject(new InnerJavascriptObject(), "_dsb");
    }

    /** Page JS calls the object's public @JavascriptInterface methods (Object) or (Object, CompletionHandler). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener) {
        javascriptCloseWindowListener = listener;
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /** Calls a handler the page registered with dsBridge.register; its return comes back through _dsb.returnValue. */
    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callId;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        try {
            JSONObject info = new JSONObject().put("method", method).put("callbackId", id)
                    .put("data", (args == null ? new JSONArray() : new JSONArray(Arrays.asList(args))).toString());
            evaluateJavascript("window._handleMessageFromNative&&window._handleMessageFromNative(" + info + ")");
        } catch (Exception e) {
            Log.e(TAG, "callHandler " + method, e);
        }
    }

    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    /** Runs the script on the main thread, from any thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    // Answers one page call: {"code":0,"data":result}, or code -1 when no such bridge method exists.
    private String call(String method, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
            Object data = args.isNull("data") ? null : args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            int dot = method.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
            Method m = findMethod(target, method.substring(dot + 1), callback != null);
            if (m == null) {
                Log.w(TAG, "no bridge method " + method);
                return ret.toString();
            }
            m.setAccessible(true);
            if (callback == null) {
                ret.put("code", 0).put("data", m.invoke(target, data));
            } else {
                m.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        try {
                            String cb = "window[" + JSONObject.quote(callback) + "]";
                            evaluateJavascript("try{" + cb + "(" + new JSONObject().put("data", retValue) + ".data);delete " + cb + ";}catch(e){}");
                        } catch (Exception e) {
                            Log.e(TAG, "complete " + callback, e);
                        }
                    }
                });
                ret.put("code", 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "call " + method, e);
        }
        return ret.toString();
    }

    private static Method findMethod(Object target, String name, boolean async) {
        if (target == null) {
            return null;
        }
        try {
            Method m = async ? target.getClass().getMethod(name, Object.class, CompletionHandler.class)
                    : target.getClass().getMethod(name, Object.class);
            return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The one interface the page sees: window._dsbridge.call(method, argsJson). */
    public class Bridge {
        @JavascriptInterface
        public String call(String method, String argStr) {
            return DWebView.this.call(method, argStr);
        }
    }

    /** Bridge methods dsbridge.js itself calls (namespace "_dsb"). */
    public class InnerJavascriptObject {
        /** The page's answer to callHandler: {id, data, complete}. */
        @JavascriptInterface
        public void returnValue(Object arg) {
            final JSONObject o = (JSONObject) arg;
            int id = o.optInt("id");
            final OnReturnValue handler = o.optBoolean("complete", true) ? handlerMap.remove(id) : handlerMap.get(id);
            if (handler != null) {
                mainHandler.post(() -> handler.onValue(o.isNull("data") ? null : o.opt("data")));
            }
        }

        /** The page asks to close: the listener may keep it open. */
        @JavascriptInterface
        public void closePage(Object arg) {
            mainHandler.post(() -> {
                if ((javascriptCloseWindowListener == null || javascriptCloseWindowListener.onClose())
                        && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            });
        }
    }
}

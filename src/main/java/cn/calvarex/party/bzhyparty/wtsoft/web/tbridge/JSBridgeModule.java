/*
 * Lets page JavaScript call methods of this object by name. postMessage moves to the main thread
 * and uses reflection to find a matching method on the runtime class. If the page gives a callback
 * name, that method receives a JSCallBack whose arguments are escaped, quoted and passed to
 * JSInterface.callBack in the page. init must run before any postMessage, because it sets both the
 * web view used for replies and the handler.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.tbridge;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cn.calvarex.party.bzhyparty.wtsoft.web.interfaces.JSCallBack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import wendu.dsbridge.DWebView;

public class JSBridgeModule {
    private DWebView tWebView;
    private Handler mHandler;

    public void init(DWebView _webView) {
        tWebView = _webView;
        // Uses the main looper, so reflected methods run on the UI thread rather than on the
        // bridge thread that calls postMessage.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void postMessage(final String methodName, final String params, final String callBackName) {
        //切换到主线程执行
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback name selects the (String) signature; any other value selects
                // (String, JSCallBack).
                if (callBackName == null) {
                    executeMethod(methodName, params);
                } else {
                    executeMethodCall(methodName, params, new JSCallBack() {
                        @Override
                        public void callBack(Object... args) {
                            // For callback name cb and arguments ("a", "b"), this evaluates
                            // JSInterface.callBack('cb','a','b').
                            evaluateJavascript("JSInterface.callBack('" + escapeJs(callBackName) + "'" + sumUp(args) + ")");
                        }
                    });
                }
            }
        });

    }

    //执行js代码（自动适配4.4版本）
    private void evaluateJavascript(final String funName) {
        tWebView.post(new Runnable() {
            @Override
            public void run() {
                // Before KitKat the script runs as a javascript: URL; later versions use
                // DWebView's evaluateJavascript.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    tWebView.loadUrl("javascript:" + funName);
                } else {
                    tWebView.evaluateJavascript(funName);
                }
            }
        });

    }

    //把参数拼成单引号字符串列表，每个前面带逗号
    private static String sumUp(Object... objs) {
        // Quotes and joins the arguments. For example, ("a", "it's") gives ,'a','it\'s' and no
        // arguments give nothing.
        String reults = objs.length == 0 ? "" : ",'";
        int index = 0;
        while (index < objs.length) {
            // The pre-increment makes index the count of handled items, so the last item closes
            // the quote instead of adding a separator; one argument x gives ,'x'.
            if (++index == objs.length) {
                reults += escapeJs(objs[index - 1].toString()) + "'";
                break;
            }
            reults += escapeJs(objs[index - 1].toString()) + "','";
        }
        return reults;
    }

    //转义单引号字符串字面量中的特殊字符
    private static String escapeJs(String s) {
        // Backslashes are doubled first, because escaping quotes first would let the added
        // backslashes be doubled again: a'b must become a\'b, not a\\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 利用反射执行方法
     *
     * @param methodName
     * @param objs       不带回调函数执行
     */
    private void executeMethod(String methodName, Object... objs) {
        Method method = null;
        try {
            // getDeclaredMethod searches only the runtime class itself, so the target must be
            // declared there and not inherited; a missing method is printed and the call is
            // dropped.
            method = getClass().getDeclaredMethod(methodName, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (method == null) {
            return;
        }
        String result = null;
        try {
            // Here objs holds just the params string, and a void target yields a null result.
            result = (String) method.invoke(this, objs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        System.out.println(methodName + result);
    }

    /**
     * 带回调函数的执行方法
     *
     * @param methodName
     * @param objs
     */
    private void executeMethodCall(String methodName, Object... objs) {
        Method method = null;
        try {
            method = getClass().getDeclaredMethod(methodName, String.class, JSCallBack.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (method == null) {
            return;
        }
        String result = null;
        try {
            result = (String) method.invoke(this, objs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        System.out.println(methodName + result);
    }

}

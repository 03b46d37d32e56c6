/*
 * Builds a javascript: URL from the JSInterface.js asset and loads it into a web view, putting the
 * bridge script into the current page. getAssetsJS reads the asset, makeLoadJS wraps it, and
 * either injectionJSBridge overload loads the result, ignoring a null view.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.tbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import wendu.dsbridge.DWebView;

/**
 * @Title: JS－Native交互 Android与JS交互
 */
public class JSBridgeUtil {



    public static void injectionJSBridge(DWebView webView){
        if(webView==null) return;

        webView.loadUrl(makeLoadJS(webView.getContext()));
    }

    public static void injectionJSBridge(WebView webView){
        if(webView==null) return;

        webView.loadUrl(makeLoadJS(webView.getContext()));
    }

    public static String makeLoadJS(Context context) {
        String js = "var script = document.createElement('script');";
        js += "script.type = 'text/javascript';";

        try {
            // The asset text is inlined between creating and appending the script element, so it
            // runs as part of the URL; if reading fails, the error is printed and only the element
            // code remains.
            js += getAssetsJS(context, "JSInterface.js");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        js += "document.body.appendChild(script);";

        js = "javascript:" + js;

        return js;
    }

    public static String getAssetsJS(Context context, String name) throws Throwable {
        InputStream is = context.getAssets().open(name);
        InputStreamReader in = new InputStreamReader(is, "utf-8");
        try (BufferedReader br = new BufferedReader(in)) {

            StringBuilder sb = new StringBuilder("");
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                // readLine strips line ends, so each one is restored; otherwise a // comment would
                // swallow the next line.
                sb.append("\n");
            }

            return sb.toString();
        }
    }

}

// Stand-in for Tencent X5 WebChromeClient (com.tencent.smtt.sdk): progress handed on from android.webkit by the X5 stand-in WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /** newProgress runs from 0 to 100. */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}

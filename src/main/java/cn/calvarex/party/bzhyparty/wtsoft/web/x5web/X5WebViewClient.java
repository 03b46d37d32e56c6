/*
 * X5 counterpart of TWebViewClient: the same four callbacks, using X5 SDK view, request and error
 * types, are reduced to URL, favicon and text and sent to a TBaseWebViewClient, so one delegate
 * can serve both engines.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.x5web;

import android.graphics.Bitmap;

import cn.calvarex.party.bzhyparty.wtsoft.web.base.TBaseWebViewClient;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {

    private TBaseWebViewClient tBaseWebViewClient;

    static X5WebViewClient with(TBaseWebViewClient tBaseWebViewClient) {
        return new X5WebViewClient(tBaseWebViewClient);
    }

    private X5WebViewClient(TBaseWebViewClient tBaseWebViewClient) {
        this.tBaseWebViewClient = tBaseWebViewClient;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        // As in the platform adapter, the delegate hears of a page start before super and of a
        // finish after it.
        tBaseWebViewClient.onPageStarted(s, bitmap);
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        tBaseWebViewClient.onPageFinished(s);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // The request and error reach the delegate only as toString text.
        tBaseWebViewClient.onReceivedError(webResourceRequest.toString(), webResourceError.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The delegate's boolean is returned unchanged to the X5 engine.
        return tBaseWebViewClient.shouldOverrideUrlLoading(url);
    }

}

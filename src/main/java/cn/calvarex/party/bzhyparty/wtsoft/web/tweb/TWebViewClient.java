/*
 * Adapts the platform WebViewClient to a TBaseWebViewClient, forwarding page start, page finish,
 * load errors and URL-loading decisions as plain values such as the URL, favicon and error text.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.tweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.calvarex.party.bzhyparty.wtsoft.web.base.TBaseWebViewClient;

public class TWebViewClient extends WebViewClient {

    private TBaseWebViewClient tBaseWebViewClient;

    static TWebViewClient with(TBaseWebViewClient tBaseWebViewClient) {
        return new TWebViewClient(tBaseWebViewClient);
    }

    private TWebViewClient(TBaseWebViewClient tBaseWebViewClient) {
        this.tBaseWebViewClient = tBaseWebViewClient;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The delegate hears of a page start before the base class handles it, while a page finish
        // reaches it only after super.
        tBaseWebViewClient.onPageStarted(url, favicon);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        tBaseWebViewClient.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The request and error are passed only as their toString text.
        tBaseWebViewClient.onReceivedError(request.toString(), error.toString());
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The delegate's answer decides the outcome: true stops the WebView from loading the URL
        // itself.
        return tBaseWebViewClient.shouldOverrideUrlLoading(url);
    }


}

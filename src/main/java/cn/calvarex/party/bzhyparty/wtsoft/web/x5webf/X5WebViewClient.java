/*
 * Forwards X5 page-loading callbacks to a single delegate and turns SDK arguments into plain
 * strings. The static factory is the only way to build one. URL override decisions are left
 * entirely to the delegate.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.x5webf;

import android.graphics.Bitmap;

import cn.calvarex.party.bzhyparty.wtsoft.web.basef.TBaseWebViewClient;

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
    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        // The delegate hears about the page start before the SDK's default handling runs, whereas
        // page finish and errors reach it only after super returns.
        tBaseWebViewClient.onPageStarted(url, facIcon);
        super.onPageStarted(view, url, facIcon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        tBaseWebViewClient.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(view, req, rerr);
        // The request and error objects are reduced to their toString forms, so the delegate gets
        // no structured error code or URL.
        tBaseWebViewClient.onReceivedError(req.toString(), rerr.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Super is skipped here, so the delegate's return value alone decides whether the web view
        // leaves this URL unloaded.
        return tBaseWebViewClient.shouldOverrideUrlLoading(url);
    }
}

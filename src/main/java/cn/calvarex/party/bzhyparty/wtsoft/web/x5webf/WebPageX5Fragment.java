/*
 * Attaches X5 client adapters to the inherited web view after base setup, routing page and
 * progress events to the base fragment's handlers, and clears the view cache plus all cookies on
 * request.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.x5webf;

import cn.calvarex.party.bzhyparty.wtsoft.web.basef.WebBaseFragment;

import com.tencent.smtt.sdk.CookieManager;

public abstract class WebPageX5Fragment extends WebBaseFragment {
    @Override
    protected void initControl() {
        super.initControl();

        getWebView().setWebViewClient(X5WebViewClient.with(tBaseWebViewClient));
        getWebView().setWebChromeClient(X5WebChromeClient.with(this, tWebChromeProgressClient));
    }

    @Override
    public void clearCacheAndCookie() {
        tWebView.clearCache(true);
        CookieManager.getInstance().removeAllCookie();
    }
}

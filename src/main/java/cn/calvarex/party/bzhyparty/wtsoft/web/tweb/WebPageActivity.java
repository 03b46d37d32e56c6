/*
 * Platform-WebView version of the base web activity; clearing removes the view's cache, disk files
 * included, and every cookie in the system cookie store.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.tweb;

import android.webkit.CookieManager;

import cn.calvarex.party.bzhyparty.wtsoft.web.base.WebBaseActivity;

public abstract class WebPageActivity extends WebBaseActivity {

    @Override
    protected void initControl() {
        super.initControl();
    }


    @Override
    public void clearCacheAndCookie() {
        tWebView.clearCache(true);
        CookieManager.getInstance().removeAllCookie();
    }
}

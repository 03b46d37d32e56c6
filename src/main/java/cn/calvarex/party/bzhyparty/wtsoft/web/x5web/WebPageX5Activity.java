/*
 * X5-engine version of the base web activity: it adjusts the window before creation, replaces the
 * view's clients with X5 adapters, and clears cache and cookies through the X5 SDK rather than the
 * platform.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.x5web;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;

import cn.calvarex.party.bzhyparty.wtsoft.web.base.WebBaseActivity;

import com.tencent.smtt.sdk.CookieManager;

public abstract class WebPageX5Activity extends WebBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keyboard starts hidden and the window resizes when it appears; both settings are
        // made before super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        super.initControl();
        // These are set after super.initControl, so the X5 adapters are the last clients installed
        // on the view.
        getWebView().setWebViewClient(X5WebViewClient.with(tBaseWebViewClient));
        getWebView().setWebChromeClient(X5WebChromeClient.with(this,tWebChromeProgressClient));
    }

    @Override
    public void clearCacheAndCookie() {
        tWebView.clearCache(true);
        CookieManager.getInstance().removeAllCookie();
    }

}

/*
 * Adapts X5 progress callbacks to the shared progress handler. The static factory builds the
 * client with that handler and stores the owning fragment. Each progress change is passed on after
 * the SDK's default handling runs.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.x5webf;

import cn.calvarex.party.bzhyparty.wtsoft.web.basef.TWebChromeProgressClient;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {
    WebPageX5Fragment mFragment;

    private TWebChromeProgressClient tWebChromeProgressClient;

    /**
     * Clients are built only here because the constructor is private; this is also where the
     * fragment reference is filled in.
     */
    static X5WebChromeClient with(WebPageX5Fragment fragment, TWebChromeProgressClient tWebChromeProgressClient) {
        X5WebChromeClient client = new X5WebChromeClient(tWebChromeProgressClient);
        client.mFragment = fragment;
        return client;
    }

    private X5WebChromeClient(TWebChromeProgressClient tWebChromeProgressClient) {
        this.tWebChromeProgressClient = tWebChromeProgressClient;
    }

    @Override
    public void onProgressChanged(WebView tWebView, int newProgress) {
        super.onProgressChanged(tWebView, newProgress);
        tWebChromeProgressClient.onProgressChanged(newProgress);
    }
}

/*
 * X5 counterpart of TWebChromeClient: progress changes from the X5 WebChromeClient are forwarded
 * to a TWebChromeProgressClient. The with factory also records the owning activity in the
 * package-visible mActivity field.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.x5web;

import cn.calvarex.party.bzhyparty.wtsoft.web.base.TWebChromeProgressClient;
import cn.calvarex.party.bzhyparty.wtsoft.web.base.WebBaseActivity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {

    private TWebChromeProgressClient tWebChromeProgressClient;
    private WebBaseActivity webBaseActivity;

    /**
     * Set only by with; the private constructor leaves it null.
     */
    WebPageX5Activity mActivity;

    static X5WebChromeClient with(WebPageX5Activity activity ,TWebChromeProgressClient tWebChromeProgressClient) {
        X5WebChromeClient client = new X5WebChromeClient(tWebChromeProgressClient);
        client.mActivity = activity;
        return client;
    }

    private X5WebChromeClient(TWebChromeProgressClient tWebChromeProgressClient) {
        this.tWebChromeProgressClient = tWebChromeProgressClient;
    }


    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // The delegate gets the progress only after the base class has run.
        tWebChromeProgressClient.onProgressChanged(i);
    }

}

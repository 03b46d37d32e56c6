/*
 * Adapts the platform WebChromeClient by forwarding each progress change to a
 * TWebChromeProgressClient; instances are made only through the package-private with factory.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.tweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.calvarex.party.bzhyparty.wtsoft.web.base.TWebChromeProgressClient;
import cn.calvarex.party.bzhyparty.wtsoft.web.base.WebBaseActivity;

public class TWebChromeClient extends WebChromeClient {

    private TWebChromeProgressClient tWebChromeProgressClient;
    private WebBaseActivity webBaseActivity;

    static TWebChromeClient with(TWebChromeProgressClient tWebChromeProgressClient) {
        return new TWebChromeClient(tWebChromeProgressClient);
    }

    private TWebChromeClient(TWebChromeProgressClient tWebChromeProgressClient) {
        this.tWebChromeProgressClient = tWebChromeProgressClient;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The base class runs first, then the delegate receives the new progress, a value from 0
        // to 100.
        tWebChromeProgressClient.onProgressChanged(newProgress);
    }


}

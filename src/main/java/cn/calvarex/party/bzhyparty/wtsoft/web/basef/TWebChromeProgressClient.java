/*
 * Shows the fragment's progress bar while a page loads and hides it once progress reaches 100.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.basef;

import android.view.View;

public class TWebChromeProgressClient {

    private WebBaseFragment webBaseFragment;

    static TWebChromeProgressClient with(WebBaseFragment webBaseFragment){
        return new TWebChromeProgressClient(webBaseFragment);
    }

    private TWebChromeProgressClient(WebBaseFragment webBaseFragment){
        this.webBaseFragment = webBaseFragment;
    }

    public void onProgressChanged(int newProgress) {
        // Only exactly 100 hides the bar. For example, 55 makes it visible at 55, and a later 100
        // sets it GONE.
        if(newProgress == 100){
            /**加载完成后隐藏进度条*/
            webBaseFragment.tWebProgress.setVisibility(View.GONE);
        } else {
            webBaseFragment.tWebProgress.setVisibility(View.VISIBLE);
            webBaseFragment.tWebProgress.setProgress(newProgress);
        }
    }
}

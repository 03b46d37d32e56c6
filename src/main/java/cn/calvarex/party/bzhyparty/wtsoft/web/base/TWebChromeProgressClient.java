/*
 * Shows the activity's progress bar while a page loads and hides it once progress reaches 100.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.base;

import android.view.View;

public class TWebChromeProgressClient {

    private WebBaseActivity webBaseActivity;

    static TWebChromeProgressClient with(WebBaseActivity webBaseActivity){
        return new TWebChromeProgressClient(webBaseActivity);
    }

    private TWebChromeProgressClient(WebBaseActivity webBaseActivity){
        this.webBaseActivity = webBaseActivity;
    }

    public void onProgressChanged(int newProgress) {
        // Only exactly 100 hides the bar. For example, 40 makes it visible at 40, and a later 100
        // sets it GONE.
        if(newProgress == 100){
            /**加载完成后隐藏进度条*/
            webBaseActivity.tWebProgress.setVisibility(View.GONE);
        } else {
            webBaseActivity.tWebProgress.setVisibility(View.VISIBLE);
            webBaseActivity.tWebProgress.setProgress(newProgress);
        }
    }
}

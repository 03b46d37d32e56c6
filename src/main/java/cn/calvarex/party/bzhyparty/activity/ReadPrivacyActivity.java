/*
 * Shows the privacy-policy web page inside the X5 web activity's custom layout. A back image view
 * bound by ButterKnife closes the screen when tapped.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.web.x5web.WebPageX5Activity;

public class ReadPrivacyActivity extends WebPageX5Activity {

    ImageView ivBack;

    @Override
    protected void beforeWebPagePrepare() {
        // The layout must be in place before ButterKnife.bind, otherwise ivBack cannot be found
        // and binding throws.
        setCustomLayout(R.layout.activity_read_privacy, R.id.container_fl);
        ButterKnife.bind(this);
    }

    @Override
    protected void onWebPagePrepared() {
        // Loads the fixed privacy-policy page once the base class reports that the web view is
        // ready.
        String url = "https://app.example/AppServer/AppPrivacyPolicy.html";
        loadUrl(url);
    }

    /**
     * Called by the binding class; only the ivBack id finishes the activity.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}

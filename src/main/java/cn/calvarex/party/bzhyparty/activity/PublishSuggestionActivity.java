/*
 * Opens a screen that only inflates the publish-suggestion layout on top of the base activity's
 * setup.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

public class PublishSuggestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_suggestion);
    }
}

/*
 * Shows one vote topic as a web page. The topic id from the launching intent is added to the vote
 * page address as an nTopicId query parameter, and the page is loaded into the web fragment in the
 * layout. The back icon closes the screen.
 */
package cn.calvarex.party.bzhyparty.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.fragment.WebFragment;
import cn.calvarex.party.bzhyparty.service.HttpConstants;

/**
 * @说明: 投票选举 详情
 */
public class VoteDetailActivity extends BaseActivity {

    public static final String INTENT_TOPIC_ID = "IntentTopicId";

    private int mTopicId;

    private WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_html_detail);
        ButterKnife.bind(this);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("投票选举");

        // getExtras() must not be null, so the caller has to put INTENT_TOPIC_ID. If the key is
        // absent while other extras exist, getInt yields 0.
        mTopicId = getIntent().getExtras().getInt(INTENT_TOPIC_ID);

        webFragment = (WebFragment) this.getSupportFragmentManager().findFragmentById(R.id.index_image_webview);
        // For example, topic id 7 loads VOTE_HTML followed by ?nTopicId=7.
        webFragment.loadUrl(String.format(HttpConstants.VOTE_HTML + "?nTopicId=%s", mTopicId));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

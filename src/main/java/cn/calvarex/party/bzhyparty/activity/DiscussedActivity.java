/*
 * Shows a read-only list of the scores the user received for one topic, which arrives through the
 * intent as a serialized DiscussedTopics. The screen reuses the shared discussion layout, so it
 * hides the submit button, and the top-left image closes the screen.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.DiscussedAdapter;
import cn.calvarex.party.bzhyparty.bean.DiscussedTopics;

public class DiscussedActivity extends BaseActivity {

    /**
     * DiscussedActivity_ViewBinding writes these public fields directly during ButterKnife.bind,
     * so they must stay visible to it.
     */
    public View topLeft;

    public TextView titleText;

    public ListView listView;

    public Button submitButton;

    private DiscussedTopics discussedTopics;
    private DiscussedAdapter discussedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion);
        ButterKnife.bind(this);

        discussedTopics = (DiscussedTopics)
                getIntent().getSerializableExtra("discussedTopics");

        topLeft.setVisibility(View.VISIBLE);

        titleText.setVisibility(View.VISIBLE);
        titleText.setText("我的评议得分");

        discussedAdapter = new DiscussedAdapter(this, discussedTopics.getContent());
        listView.setAdapter(discussedAdapter);

        submitButton.setVisibility(View.GONE);

    }

    /**
     * Called by the top-left image listener that the binding class sets up; renaming this method
     * breaks that call.
     */
    public void onClick(View v){
        finish();
    }

}

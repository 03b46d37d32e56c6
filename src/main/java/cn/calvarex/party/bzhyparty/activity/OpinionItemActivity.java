/*
 * Shows one opinion topic, its title and its description, taken from intent extras, and offers a
 * button to write an opinion while the topic is open. initView sets the button's visibility from
 * the status extra. onViewClicked checks the same status again before it starts
 * OpinionEditActivity with the topic id.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

public class OpinionItemActivity extends BaseActivity {
    TextView tvTopic;
    TextView tvDescribe;
    View statusBarHeight;
    TextView tvTitle;
    ImageButton topbarLeftImg;
    TextView topbarLeftText;
    ImageButton topbarRightImg;
    TextView topbarRightText;
    private int nId;
    private String title;
    private String content;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinionitem);
        ButterKnife.bind(this);
        // A missing nId defaults to 0, which is then forwarded as the string "0".
        nId = getIntent().getIntExtra("nId", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        status = getIntent().getStringExtra("status");
        initView();
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        topbarLeftImg.setVisibility(View.VISIBLE);
        // Only the status 进行中 shows the right button; 已结束, 已提交 and any other value hide it.
        switch (status) {
            case "进行中":
                topbarRightImg.setVisibility(View.VISIBLE);
                break;
            case "已结束":
                topbarRightImg.setVisibility(View.GONE);
                break;
            case "已提交":
                topbarRightImg.setVisibility(View.GONE);
                break;
            default:
                topbarRightImg.setVisibility(View.GONE);
        }
        tvTitle.setText("意见征集");
        tvTopic.setText(title);
        tvDescribe.setText(content);
        topbarRightImg.setBackgroundResource(R.drawable.suggest_creat);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.topbar_right_img:
                // The status is checked again here, so a click does nothing for any other status.
                if (TextUtils.equals(status, "进行中")) {
                    Intent intent = new Intent(OpinionItemActivity.this, OpinionEditActivity.class);
                    // The id is sent as a String because OpinionEditActivity reads it with
                    // getStringExtra.
                    intent.putExtra("nId", "" + nId);
                    startActivity(intent);
                }
                break;
        }
    }
}

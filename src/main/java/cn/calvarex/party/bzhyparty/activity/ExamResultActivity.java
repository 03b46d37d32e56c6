/*
 * Shows the score and a pass or fail label for a submitted exam, both read from the launching
 * intent; the only action closes the page.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

/**
 * 交卷后的考试结果：得分和是否通过
 */
public class ExamResultActivity extends BaseActivity {

    public TextView titleText;
    public ImageButton topLeftImage;
    public TextView scoreText;
    public ImageView resultImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_result);
        ButterKnife.bind(this);

        titleText.setText("考试结果");
        titleText.setVisibility(View.VISIBLE);

        // A missing nScore extra shows 0.
        scoreText.setText(String.valueOf(getIntent().getIntExtra("nScore", 0)));
        // isPass是服务器返回的布尔值的文字
        if ("true".equals(getIntent().getStringExtra("isPass"))) {
            // Only the exact text "true" picks the success label; a missing extra or any other
            // text, including "True", shows the fail label.
            resultImage.setImageResource(R.drawable.label_success);
        } else {
            resultImage.setImageResource(R.drawable.label_lose);
        }
    }

    /**
     * back_home：答题页和答题卡已关闭，返回考试列表
     */
    public void onClick(View view) {
        finish();
    }
}

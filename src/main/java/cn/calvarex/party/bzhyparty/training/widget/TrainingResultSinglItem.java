/*
 * Shows one result row with a content text and a result text, both looked up once during
 * construction. The chainable setters change the texts, and showRight either shows the result text
 * or removes it from the layout.
 */
package cn.calvarex.party.bzhyparty.training.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

public class TrainingResultSinglItem extends RelativeLayout {

    private TextView tvTrainingContent, tvTrainingResult;

    public TrainingResultSinglItem(Context context) {
        super(context);
        init();
    }

    public TrainingResultSinglItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_training_detail_result, this);
        tvTrainingResult = (TextView) findViewById(R.id.tvTrainingResult);
        tvTrainingContent = (TextView) findViewById(R.id.tvTrainingContent);
    }

    public TrainingResultSinglItem showRight(boolean isRight) {
        // GONE rather than INVISIBLE, so a hidden result takes no space in the row.
        tvTrainingResult.setVisibility(isRight ? VISIBLE : GONE);
        return this;
    }

    public TrainingResultSinglItem setContentText(String content) {
        tvTrainingContent.setText(content);
        return this;
    }

    public TrainingResultSinglItem setResultText(String result) {
        tvTrainingResult.setText(result);
        return this;
    }
}

/*
 * Shows one single-choice question as a label and a group of three radio buttons. setChoices
 * copies the content options into a private list, labels the buttons with the first three and
 * makes the third the default result. The group's change listener then replaces the result with
 * the text of the option whose button was checked. getAnswer wraps the stored id and that text as
 * a type-1 answer.
 */
package cn.calvarex.party.bzhyparty.training.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.training.entity.GetTopicAndAnswerResponse;
import cn.calvarex.party.bzhyparty.training.entity.TopicAnswerItemData;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceSingleItem extends RelativeLayout {

    private TextView tvLabel;
    private RadioGroup radioGroup;
    private RadioButton rbDissatisfied, rbSatisfied, rbExceed;

    /**
     * Null until setChoices accepts a list; after that it always holds the text of one of the
     * first three stored options.
     */
    private String mCheckResult;
    private int mId;
    private List<GetTopicAndAnswerResponse.ContentItemData> mContentList = new ArrayList<>();

    private OnChoiceSelectedListener mOnChoiceSelectedListener;

    public SingleChoiceSingleItem(Context context) {
        super(context);
        init();
    }

    public SingleChoiceSingleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_training_detail_single, this);
        tvLabel = (TextView) findViewById(R.id.tvLabel);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rbDissatisfied = (RadioButton) findViewById(R.id.rbDissatisfied);
        rbSatisfied = (RadioButton) findViewById(R.id.rbSatisfied);
        rbExceed = (RadioButton) findViewById(R.id.rbExceed);

        // Reads by fixed index 0, 1 or 2, so it relies on setChoices having stored at least three
        // options before any button is checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbDissatisfied:
                        mCheckResult = mContentList.get(0).vcContent;
                        break;
                    case R.id.rbSatisfied:
                        mCheckResult = mContentList.get(1).vcContent;
                        break;
                    case R.id.rbExceed:
                        mCheckResult = mContentList.get(2).vcContent;
                        break;
                }

            }
        });
    }

    public SingleChoiceSingleItem setLabelText(String text) {
        tvLabel.setText(text);
        return this;
    }

    public SingleChoiceSingleItem setChoices(List<GetTopicAndAnswerResponse.ContentItemData> contentItemDatas) {
        // With fewer than three options nothing changes, and the earlier buttons, list and result
        // stay as they were. Options beyond the third are stored but not shown.
        if (contentItemDatas.size() < 3) return this;
        mContentList.clear();
        mContentList.addAll(contentItemDatas);
        // The third option stays the answer until the group reports a different checked button.
        mCheckResult = contentItemDatas.get(2).vcContent;
        rbDissatisfied.setText(contentItemDatas.get(0).vcContent);
        rbSatisfied.setText(contentItemDatas.get(1).vcContent);
        rbExceed.setText(contentItemDatas.get(2).vcContent);

        return this;
    }

    public SingleChoiceSingleItem setAnswerId(int id) {
        this.mId = id;
        return this;
    }


    /**
     * vcAnswer may be null if setChoices never received three options, and mId is 0 unless
     * setAnswerId ran.
     */
    public TopicAnswerItemData getAnswer() {
        TopicAnswerItemData data = new TopicAnswerItemData();
        data.nId = mId;
        data.nType = 1;
        data.vcAnswer = mCheckResult;
        return data;
    }

    public SingleChoiceSingleItem registerChoiceSelectListener(OnChoiceSelectedListener onChoiceSelectedListener) {
        this.mOnChoiceSelectedListener = onChoiceSelectedListener;
        return this;
    }

    public interface OnChoiceSelectedListener {

        void onChoiceSelected(String content, int id);
    }

}

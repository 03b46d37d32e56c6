/*
 * Shows one multiple-choice question as a column of checkable rows, one per content option, and
 * each row reports its clicks back here. Ticking the last row enables the free-text field, and
 * unticking it disables the field again. getAnswer walks the rows in order and joins the checked
 * labels, with the typed text for the last row, into one comma-separated string; hasChecked
 * reports whether any row is ticked.
 */
package cn.calvarex.party.bzhyparty.training.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.training.entity.GetTopicAndAnswerResponse;
import cn.calvarex.party.bzhyparty.training.entity.TopicAnswerItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题的容器
 */

public class MultiChoiceContainer extends RelativeLayout implements MultiplyChoiceSingleItem
        .OnChoiceSelectedListener {

    private static final String TAG = "Container";

    private LinearLayout llContainer;
    /**
     * Disabled until the last row is ticked; onChoiceSelected switches it on and off.
     */
    private EditText etOther;

    private int mId;

    private List<GetTopicAndAnswerResponse.ContentItemData> mContentList = new ArrayList<>();

    public MultiChoiceContainer(Context context) {
        super(context);
        init();
    }

    public MultiChoiceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_multichoice_container, this);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        etOther = (EditText) findViewById(R.id.etOther);
        etOther.setEnabled(false);
    }


    public MultiChoiceContainer fillDatas(GetTopicAndAnswerResponse.TopicItemData topicItemData) {
        mId = topicItemData.nId;
        // This is the same list reference, not a copy, and its size marks the last position.
        mContentList = topicItemData.contentList;
        for (int i = 0; i < topicItemData.contentList.size(); i++) {
            GetTopicAndAnswerResponse.ContentItemData item = topicItemData.contentList.get(i);
            llContainer.addView(new MultiplyChoiceSingleItem(getContext())
                    .setLabelText(item.vcContent).setPositionIndex(i).registerChoiceSelectListener
                            (this));
        }

        return this;
    }

    /**
     * Every llContainer child is cast to MultiplyChoiceSingleItem, so the container must hold only
     * rows added by fillDatas.
     */
    public TopicAnswerItemData getAnswer() {
        TopicAnswerItemData data = new TopicAnswerItemData();
        data.nId = mId;
        data.nType = 2;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            MultiplyChoiceSingleItem child = (MultiplyChoiceSingleItem) llContainer
                    .getChildAt(i);
            // The last row adds its label with the prompt text removed, plus the trimmed typed
            // text; if nothing was typed, a toast shows and the row is left out.
            if (i == llContainer.getChildCount() - 1 && child.isCheck()) {//说明选择了最后一个
                if (TextUtils.isEmpty(etOther.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请填写其他中内容", Toast.LENGTH_LONG).show();
                    break;
                }
                builder.append(",");
                builder.append(child.getLabelText().replace("其他（请填写）",""));
                builder.append(etOther.getText().toString().trim());
            } else if (i < llContainer.getChildCount() - 1 && child.isCheck()) {
                builder.append(",");
                builder.append(child.getContent());
            }

        }
        // Every part starts with a comma, which is dropped here: with A and a prompt-only last row
        // ticked and note typed, the builder holds ",A,note", which becomes "A,note".
        data.vcAnswer = builder.length() > 0 ? builder.toString().substring(1) : "";
        return data;
    }

    public Boolean hasChecked() {
        boolean result = false;

        for (int i = 0; i < llContainer.getChildCount(); i++) {
            MultiplyChoiceSingleItem child = (MultiplyChoiceSingleItem) llContainer
                    .getChildAt(i);
            if (child.isCheck()) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public void onChoiceSelected(int position, String checkResult, boolean isChecked) {
        // Positions are set in fillDatas, so the last position is the list size minus one.
        if (position == mContentList.size() - 1) //说明当前点击的是最后一个选项"其他意见"
            etOther.setEnabled(isChecked);
    }
}

/*
 * Shows one training entry's questions, either as read-only results or as an answer form. The
 * entry comes as a JSON extra put in by TrainingIndexActivity. onCreate picks a request code from
 * isComment and starts a LoadDataThread. getDataFunction maps that code to an HttpDataService
 * call, and httpHandlerResultData maps the same code to the builder that fills llContainer. The
 * form's confirm button walks llContainer's children to rebuild mAnswerList, which getDataFunction
 * serialises for the SUBMIT_ANSWER request, and finish always reports RESULT_OK to the caller.
 */
package cn.calvarex.party.bzhyparty.training;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.training.entity.GetTopicAndAnswerResponse;
import cn.calvarex.party.bzhyparty.training.entity.MineTrainingItem;
import cn.calvarex.party.bzhyparty.training.entity.SubmitAnswerResponse;
import cn.calvarex.party.bzhyparty.training.entity.TopicAnswerItemData;
import cn.calvarex.party.bzhyparty.training.widget.MultiChoiceContainer;
import cn.calvarex.party.bzhyparty.training.widget.SingleChoiceSingleItem;
import cn.calvarex.party.bzhyparty.training.widget.TrainingResultSinglItem;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineTrainingDetailActivity extends BaseActivity {
    /**
     * Intent extra key; its value is a MineTrainingItem serialised to JSON by GsonUtil, so the
     * receiver must decode it with the same class.
     */
    public static final String INTENT_MINE_TRAINING_ITEM = "IntentMineTrainingItem";
    LinearLayout llContainer;
    private MineTrainingItem mItem;
    /**
     * Request codes shared by LoadDataThread, getDataFunction and httpHandlerResultData; each must
     * stay distinct so both switch statements send a response to the right builder.
     */
    private final int GET_TOPIC_ANSWER = 145;
    private final int GET_TOPIC = 146;
    private final int SUBMIT_ANSWER = 147;
    private final String TAG = "Detail";
    /**
     * Answers collected from the form; rebuilt on each confirm tap and serialised when the
     * SUBMIT_ANSWER request is built.
     */
    private List<TopicAnswerItemData> mAnswerList = new ArrayList<>();
    private EditText mRemarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_training_detail);
        // Binding must happen before any response arrives, since every builder adds views to
        // llContainer.
        ButterKnife.bind(this);
        // Precondition: the launching intent carries INTENT_MINE_TRAINING_ITEM as a JSON string.
        String jsonStr = getIntent().getExtras().getString(INTENT_MINE_TRAINING_ITEM);
        mItem = GsonUtil.fromJson(jsonStr, MineTrainingItem.class);
        // isComment == 1 means the entry was already answered, so its answers are fetched for
        // display; any other value loads the bare questions for the form.
        if (mItem.isComment == 1) {
            new Thread(new LoadDataThread(GET_TOPIC_ANSWER)).start();
        } else {
            new Thread(new LoadDataThread(GET_TOPIC)).start();
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case GET_TOPIC_ANSWER:
                return HttpDataService.getMineTrainingTopicAnswer(mItem.nTrainingId);
            case GET_TOPIC:
                return HttpDataService.getMineTrainingTopic(mItem.nTrainingId);
            case SUBMIT_ANSWER:
                // mAnswerList is read at request time, so onFilterAndSubmitData must fill it
                // before starting this request.
                return HttpDataService.submitMineTrainingTopicAnswer(mItem.nTrainingId,
                        GsonUtil.toJsonString(mAnswerList));
        }
        return super.getDataFunction(what, arg1, arg2, obj);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jobj) {
        switch (msg.what) {
            case GET_TOPIC_ANSWER:
                String jsonStr = jobj.toString();
                Log.d(TAG, "--我的培训列表----" + jsonStr);
                initTopicAndAnswer(jsonStr);
                break;
            case GET_TOPIC:
                jsonStr = jobj.toString();
                Log.d(TAG, "--我的培训列表----" + jsonStr);
                initTopic(jsonStr);
                break;
            case SUBMIT_ANSWER:
                jsonStr = jobj.toString();
                Log.d(TAG, "---提交答案结果----" + jsonStr);
                // After submission the server message is shown and the screen closes; finish then
                // returns RESULT_OK so the list reloads.
                SubmitAnswerResponse result = GsonUtil.fromJson(jsonStr, SubmitAnswerResponse.class);
                Toast.makeText(this, result.msg, Toast.LENGTH_LONG).show();

                finish();

                break;
        }
    }

    @Override
    public void finish() {
        // Every exit, including the back arrow, returns RESULT_OK, so TrainingIndexActivity
        // reloads its list even when nothing was submitted.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    private void initTopic(String jsonStr) {
        GetTopicAndAnswerResponse response = GsonUtil.fromJson(jsonStr, GetTopicAndAnswerResponse.class);
        // A code of 1 is treated as failure: the server message is shown and nothing is built.
        if (response.code == 1) {
            Toast.makeText(this, response.msg, Toast.LENGTH_LONG).show();
            return;
        }

        List<GetTopicAndAnswerResponse.TopicParentItemData> list = response.result.topicParentList;
        for (int i = 0; i < list.size(); i++) {
            final GetTopicAndAnswerResponse.TopicParentItemData data = list.get(i);
            llContainer.addView(getTitleView(data.vcParentName));
            for (GetTopicAndAnswerResponse.TopicItemData topic : data.topicList) {
                // The group's nType, not the topic's, chooses the widget: 1 single choice, 2
                // multiple choice, 3 free-text remark; any other value adds nothing for the topic.
                if (data.nType == 1) {
                    llContainer.addView(
                            getSingleChoiceItemView(topic.vcName, topic.contentList, topic.nId));
                } else if (data.nType == 2) {
                    llContainer.addView(new MultiChoiceContainer(this)
                            .fillDatas(topic));
                } else if (data.nType == 3) {
                    llContainer.addView(getRemarkView(topic.nId));
                }
            }

            // Dividers go only between groups, e.g. three groups get two dividers, and the confirm
            // button follows the last group.
            if (i < list.size() - 1) {
                llContainer.addView(getDividerView());
            }
        }
        llContainer.addView(getConfimButton());
    }

    /**
     * Rebuilds the answers by scanning llContainer in child order, so the list follows the
     * on-screen question order; titles, dividers and the button match none of the checks and are
     * skipped.
     */
    private void onFilterAndSubmitData() {
        mAnswerList.clear();
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View child = llContainer.getChildAt(i);
            if (child instanceof SingleChoiceSingleItem) {
                TopicAnswerItemData answerItemData = ((SingleChoiceSingleItem) child).getAnswer();
                Log.d(TAG, "---单选问题答案---" + GsonUtil.toJsonString(answerItemData));
                mAnswerList.add(answerItemData);
            } else if (child instanceof MultiChoiceContainer) {
                MultiChoiceContainer choiceContainer = (MultiChoiceContainer) child;
                // A multi-choice question with nothing checked stops the scan with a toast and no
                // request; the partly filled list is cleared on the next tap.
                if (choiceContainer.hasChecked() == false) {
                    Toast.makeText(this, "请至少选中一项", Toast.LENGTH_LONG).show();
                    return;
                }
                TopicAnswerItemData answerItemData = choiceContainer.getAnswer();
                Log.d(TAG, "---多选问题答案---" + GsonUtil.toJsonString(answerItemData));
                mAnswerList.add(answerItemData);
            } else if (child instanceof EditText) {
                EditText remarkEdit = (EditText) child;
                TopicAnswerItemData answerItemData = new TopicAnswerItemData();
                answerItemData.nType = 3;
                answerItemData.nId = Integer.valueOf(remarkEdit.getTag().toString());
                // Trimmed, so a blank remark is still sent, as an empty answer rather than being
                // skipped.
                answerItemData.vcAnswer = remarkEdit.getText().toString().trim();
                Log.d(TAG, "---备注的答案---" + GsonUtil.toJsonString(answerItemData));
                mAnswerList.add(answerItemData);
            }
        }

        Log.d(TAG, "---mAnswerList---" + GsonUtil.toJsonString(mAnswerList));
        new Thread(new LoadDataThread(SUBMIT_ANSWER)).start();
    }

    private void initTopicAndAnswer(String jsonStr) {
        GetTopicAndAnswerResponse response = GsonUtil.fromJson(jsonStr, GetTopicAndAnswerResponse.class);
        if (response.code == 1) {
            Toast.makeText(this, response.msg, Toast.LENGTH_LONG).show();
            return;
        }

        List<GetTopicAndAnswerResponse.TopicParentItemData> list = response.result.topicParentList;
        for (GetTopicAndAnswerResponse.TopicParentItemData data : list) {

            llContainer.addView(getTitleView(data.vcParentName));

            for (GetTopicAndAnswerResponse.TopicItemData topic : data.topicList) {
                if (data.nType == 1) {
                    // Single-choice answers show the right-hand icon; multi-choice and remark rows
                    // are shown without it.
                    llContainer.addView(getTrainingResultSinglItem(topic.vcName, true)
                            .setResultText(topic.vcAnswer));
                } else if (data.nType == 2) {
                    // A multiple-choice answer is a comma-separated string, e.g. "A,C" gives two
                    // result rows, "A" and "C".
                    List<String> answers = Arrays.asList(topic.vcAnswer.split(","));
                    for (String ans : answers) {
                        llContainer.addView(getTrainingResultSinglItem(ans, false));
                    }
                } else if (data.nType == 3) {
                    llContainer.addView(getTrainingResultSinglItem(topic.vcAnswer, false));
                }
            }
            // Unlike initTopic, a divider follows every group including the last, and no button is
            // added because this view is read-only.
            llContainer.addView(getDividerView());
        }
    }

    public View getTitleView(String title) {

        // Inflated with attachToRoot false so llContainer's layout params apply while the caller
        // decides where to add the view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_training_detail_title, llContainer, false);
        TextView tv = (TextView) view.findViewById(R.id.tvTitle);
        tv.setText(title);
        return view;
    }

    public View getDividerView() {
        return LayoutInflater.from(this).inflate(R.layout.item_training_detail_line, llContainer, false);
    }

    public TrainingResultSinglItem getTrainingResultSinglItem(String answer, boolean showRightIcon) {
        return new TrainingResultSinglItem(this).
                setContentText(answer).showRight(showRightIcon);
    }

    public SingleChoiceSingleItem getSingleChoiceItemView(String label,
                                                          List<GetTopicAndAnswerResponse.ContentItemData> choices, int answerId) {
        return new SingleChoiceSingleItem(this).setLabelText(label).setChoices(choices)
                .setAnswerId(answerId);
    }

    public Button getConfimButton() {
        Button btn = (Button) LayoutInflater.from(this).
                inflate(R.layout.layout_training_button, llContainer, false);
        // Each tap runs onFilterAndSubmitData, which may start a new submit request every time it
        // passes validation.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterAndSubmitData();
            }
        });

        return btn;
    }

    public EditText getRemarkView(int nId) {
        // mRemarkEdit holds only the most recently created remark field; answers are collected
        // from llContainer's children instead.
        mRemarkEdit = (EditText) LayoutInflater.from(this).
                inflate(R.layout.item_training_detail_remark, llContainer, false);
        // The tag carries the topic id as an Integer, read back through toString in
        // onFilterAndSubmitData.
        mRemarkEdit.setTag(nId);
        mRemarkEdit.clearFocus();
        return mRemarkEdit;
    }
}

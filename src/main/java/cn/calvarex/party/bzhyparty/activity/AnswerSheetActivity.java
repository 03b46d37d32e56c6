/*
 * Shows an exam answer sheet built from the question list and answer map in the launching Intent,
 * with one grid for each question type. onCreate calls initializeData first, because the grouped
 * map, the counts and examFinish that the view setup reads are filled there. Tapping a question
 * sends its id back to the caller through setResult and closes the sheet. The ensure button starts
 * a background submit; when the reply's result code is 1, it opens the result screen and closes
 * both this sheet and the running AnswerActivity.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.AnswerSheetAdapter;
import cn.calvarex.party.bzhyparty.bean.ExamQuestion;
import cn.calvarex.party.bzhyparty.bean.ExamQuestionAnswered;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.scroll.ScrollGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnswerSheetActivity extends BaseActivity {

    public TextView titleText;

    public ImageButton topLeftImage;

    public TextView topRightText;

    public LinearLayout layout;

    public TextView allText;

    public TextView answeredText;

    LinearLayout answerSheetBg;

    Button ensure;

    ScrollView mScrollView;

    /**
     * Keys are question types in the order they first appear in the list, since LinkedHashMap
     * keeps insertion order; each value holds that type's questions in list order.
     */
    private Map<String, List<ExamQuestion>> examQuestionMap; //考试题目数据

    private Map<Integer, ExamQuestionAnswered> examQuestionAnsweredMap; //作答情况数据

    private int allQuestionCount; //总题目数

    private boolean examFinish = false;

    private int answeredCount = 0; //答题数

    /**
     * Paper id sent on submit, read from the first question only.
     */
    private int nTopicsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_answer_sheet);
        // Must come before any use of the view fields, which stay null until bound.
        ButterKnife.bind(this);
        initializeData();
        titleText.setText("答题卡");
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
        // Submitting is offered only while the exam is open; a finished exam gets the coloured
        // background and leaves the button as the layout declares it.
        if (examFinish == false) {
            ensure.setVisibility(View.VISIBLE);
        } else {
            answerSheetBg.setBackgroundResource(R.color.colorPrimary);
        }
        // One section per type, added in map order; e.g. types X, Y, X give a section "X题" with
        // two questions, then "Y题" with one.
        for (Map.Entry<String, List<ExamQuestion>> item : examQuestionMap.entrySet()) {
            initializeView(item.getKey());
        }
        mScrollView.smoothScrollTo(0, 0);
        mScrollView.setFocusable(true);
        allText.setText(String.valueOf(allQuestionCount));
        answeredText.setText(String.valueOf(answeredCount));
    }


    private void initializeData() {
        examFinish = getIntent().getBooleanExtra("examFinish", false);
        examQuestionMap = new LinkedHashMap<String, List<ExamQuestion>>();
        // The extra must be present and non-empty: size() fails on null and get(0) below fails on
        // an empty list.
        List<ExamQuestion> examQuestions = (List<ExamQuestion>) getIntent().getSerializableExtra("examQuestionList");
        allQuestionCount = examQuestions.size();
        for (int i = 0; i < allQuestionCount; i++) {
            ExamQuestion question = examQuestions.get(i);
            String vcType = question.getVcType();
            List<ExamQuestion> list = examQuestionMap.get(vcType);
            if (list != null) {
                list.add(question);
            } else {
                list = new ArrayList<ExamQuestion>();
                list.add(question);
                examQuestionMap.put(vcType, list);
            }
        }
        // Counts entries whose isAnswered is true, e.g. 5 entries with 3 answered give 3;
        // allQuestionCount comes from the list, not this map, so the two totals are independent.
        examQuestionAnsweredMap = (Map<Integer, ExamQuestionAnswered>) getIntent().getSerializableExtra("examQuestionAnsweredMap");
        for (ExamQuestionAnswered item : examQuestionAnsweredMap.values()) {
            if (item.isAnswered()) {
                answeredCount++;
            }
        }
        nTopicsId = examQuestions.get(0).getnTopicsId();
    }

    private void initializeView(String type) {
        View view = this.getLayoutInflater().inflate(R.layout.answer_sheet_grid, null);
        TextView text = (TextView) view.findViewById(R.id.answer_sheet_grid_text);
        ScrollGridView gridView = (ScrollGridView) view.findViewById(R.id.answer_sheet_grid);
        text.setText(type + "题");
        // Every section shares the same answered map and examFinish flag; only the question list
        // differs by type.
        gridView.setAdapter(new AnswerSheetAdapter(this, examQuestionMap.get(type), examQuestionAnsweredMap, examFinish));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes this type's list, not the whole paper, so the lookup goes
                // through the type key captured from the enclosing call.
                ExamQuestion question = examQuestionMap.get(type).get(position);
                // Reusing the launching Intent sends its original extras back along with nTopicId.
                Intent intent = AnswerSheetActivity.this.getIntent();
                intent.putExtra("nTopicId", question.getnId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        layout.addView(view);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ensure:
                // Started without a request code, since getDataFunction ignores what and always
                // submits.
                new Thread(new LoadDataThread()).start();//提交试卷
                break;
            case R.id.topbar_left_img:
                finish();
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // Same request for any what: submit the paper whose id is nTopicsId.
        return HttpDataService.submitTopics(String.valueOf(nTopicsId));
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject objectJson) {
        // Only a result code of 1 moves on; any other reply leaves the sheet open with no message.
        if (1 == objectJson.optInt(HttpConstants.ReturnResult.NRES)) {
            Intent intent = new Intent(this, ExamResultActivity.class);
            intent.putExtra("nScore", objectJson.optInt("nScore"));
            intent.putExtra("isPass", objectJson.optString("isPass"));
            startActivity(intent);
            // Closes the answering screen through its static reference, so back does not return to
            // the submitted exam.
            if (AnswerActivity.answerActivity != null) AnswerActivity.answerActivity.finish();
            finish();
        }
    }
}

/*
 * Runs an exam as a ViewPager with one page per question, built from the question list and earlier
 * answers passed in the launching intent. Answers live in a map from question id to an answer
 * record, and any change of choice clears that record's submitted flag. Moving forward saves the
 * current page on a background thread through getDataFunction, and the reply in
 * httpHandlerResultData sets the flag again. The top-right action first requires every question to
 * be answered, then saves unsubmitted answers one by one with each reply starting the next, and
 * finally opens the answer sheet, whose result jumps back to a chosen question. A popup of
 * question types jumps to the first unanswered question of a type.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.ViewPagerAdapter;
import cn.calvarex.party.bzhyparty.bean.ExamChoose;
import cn.calvarex.party.bzhyparty.bean.ExamQuestion;
import cn.calvarex.party.bzhyparty.bean.ExamQuestionAnswered;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.pop.PopMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AnswerActivity extends BaseActivity {
    /**
     * Request codes passed as the first argument to LoadDataThread and switched on when the reply
     * arrives: ANSWER_QUESTION is a single page save, HANDLE_EXAM is one step of the final
     * submission chain.
     */
    private static final int ANSWER_QUESTION = 1;
    private static final int HANDLE_EXAM = 2;

    /**
     * Read from the intent; when true, choices are made unclickable and the correct-answer layout
     * is shown.
     */
    private boolean examFinish = false;//考试结束，可以查看
    public TextView titleText;
    public ImageButton topLeftImage;
    public TextView topRightText;
    public ViewPager viewPager;
    public TextView remainTimeText;
    /**
     * Points at the live instance from onCreate until onDestroy, which clears it only if no newer
     * instance has replaced it.
     */
    public static Activity answerActivity;

    private PopMenu popMenu;
    //题型列表;
    private List<String> popItemList = new ArrayList<String>();
    /**
     * Keyed by question id. After initializeDatas it holds an entry for every question in the
     * list, and every later lookup relies on that to avoid a null record.
     */
    private Map<Integer, ExamQuestionAnswered> examQuestionAnsweredMap;
    /**
     * List order is page order, so a page index is also an index into this list.
     */
    private List<ExamQuestion> examQuestionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_answer);
        // Binding assigns the public view fields, so it must run before any of them is touched
        // below.
        ButterKnife.bind(this);
        answerActivity = this;
        titleText.setVisibility(View.VISIBLE);
        topRightText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        // Data must be ready first, because building the pages reads both the list and the map.
        initializeDatas();
        initializeViews();
    }

    private void initializeDatas() {
        examFinish = getIntent().getBooleanExtra("examFinish", false);
        if (examFinish) {
            titleText.setText("");
            topRightText.setText("");
        } else {
            titleText.setText("");
            topRightText.setText("");

        }

        // 准备数据
        examQuestionAnsweredMap = new HashMap<>();
        // Required extra; without it the loop below fails.
        examQuestionList = (List<ExamQuestion>) getIntent().getSerializableExtra("examQuestionList");
        List<ExamQuestionAnswered> haveAnsweredList = (List<ExamQuestionAnswered>) getIntent().getSerializableExtra("examQuestionAnsweredList");
        if (haveAnsweredList != null) {
            for (ExamQuestionAnswered examQuestionAnswered : haveAnsweredList) {
                // Answers that came in with the intent count as already saved, so paging forward
                // does not send them again; if two share a question id, the later one wins.
                examQuestionAnswered.setSubmit(true);
                examQuestionAnsweredMap.put(examQuestionAnswered.getnTitleId(), examQuestionAnswered);
            }
        }

        // Questions with no earlier answer get an empty record, which gives the map its full
        // coverage.
        for (ExamQuestion examQuestion : examQuestionList) {
            if (examQuestionAnsweredMap.get(examQuestion.getnId()) == null)
                examQuestionAnsweredMap.put(examQuestion.getnId(), new ExamQuestionAnswered(examQuestion.getnId()));
        }

        // The counter starts at the first page, and onPageSelected keeps it current when the page
        // changes.
        remainTimeText.setText(1 + "/" + examQuestionList.size());
    }

    /**
     * Scans in page order for questions whose type is contained in vcType. It returns the first
     * unanswered one, or else the first of that type, or -1 when none match. Example: with types
     * A, B, A, page 0 answered and page 2 not, it gives 2; with both answered it gives 0.
     */
    public int getFirstNoAnswerItem(String vcType) {
        int firstItem = -1;
        for (int i = 0; i < examQuestionList.size(); i++) {
            ExamQuestion examQuestion = examQuestionList.get(i);
            if (vcType.contains(examQuestion.getVcType())) {
                if (-1 == firstItem) firstItem = i;
                if (!examQuestionAnsweredMap.get(examQuestion.getnId()).isAnswered()) return i;
            }
        }
        return firstItem;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.topbar_right_text:
                // Collects the 1-based page numbers of unanswered questions; for example, pages 2
                // and 5 unanswered give "2,5".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < examQuestionAnsweredMap.size(); i++) {
                    ExamQuestionAnswered examQuestionAnswered = examQuestionAnsweredMap.get(examQuestionList.get(i).getnId());
                    if (!examQuestionAnswered.isAnswered()) {
                        sb.append(i + 1 + ",");
                    }
                }
                // Drops the trailing comma left by the loop.
                if (sb.length() > 0)
                    sb.deleteCharAt(sb.length() - 1);
                // Nothing is unanswered, so show a progress dialog and start the save chain;
                // otherwise the toast carries the page list.
                if (sb.toString() == null || sb.toString().equals("")) {
                    DialogShow.showRoundProcessDialog(this);
                    handleExamPage();
                } else {
                    Toast.makeText(getApplicationContext(), "" + sb.toString() + "", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.answer_last_page:
                lastViewPager();
                break;
            case R.id.answer_next_page:
                nextViewPager();
                break;

        }
    }

    /**
     * One step of the final submission. If every record is submitted, it closes the dialog and
     * opens the answer sheet with request code 0, which onActivityResult checks. Otherwise it
     * saves the first unsubmitted answer, and that reply calls back here, so saves go out one at a
     * time in page order until none remain.
     */
    private void handleExamPage() {
        int position = getFirstSubmit();
        if (-1 == position) {
            //跳转到答题卡
            DialogShow.closeDialog();
            Intent intent = new Intent(this, AnswerSheetActivity.class);
            intent.putExtra("examFinish", examFinish);
            intent.putExtra("examQuestionList", (Serializable) examQuestionList);
            intent.putExtra("examQuestionAnsweredMap", (Serializable) examQuestionAnsweredMap);
            startActivityForResult(intent, 0);
        } else {
            //继续提交答案
            new Thread(new LoadDataThread(HANDLE_EXAM, position, 0, examQuestionAnsweredMap.get(examQuestionList.get(position).getnId()).getVcAnswer())).start();
        }
    }


    /**
     * On the first page it only shows a toast; otherwise it steps back without saving anything.
     */
    public void lastViewPager() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            Toast.makeText(AnswerActivity.this, "", Toast.LENGTH_SHORT).show();
        } else {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * On the last page it only shows a toast, so the last answer is saved by the submission chain
     * rather than here. Otherwise an unsubmitted answer for the current page is saved in the
     * background, and the pager moves on without waiting for the reply.
     */
    public void nextViewPager() {
        int currentItem = viewPager.getCurrentItem();
        if (examQuestionList.size() == currentItem + 1) {
            Toast.makeText(AnswerActivity.this, "", Toast.LENGTH_SHORT).show();
        } else {
            ExamQuestionAnswered examQuestionAnswered = examQuestionAnsweredMap.get(examQuestionList.get(currentItem).getnId());
            if (!examQuestionAnswered.isSubmit()) {
                new Thread(new LoadDataThread(ANSWER_QUESTION, currentItem, 0, examQuestionAnswered.getVcAnswer())).start();
            }
            viewPager.setCurrentItem(currentItem + 1);
        }
    }

    private void initializeViews() {
        popMenu = new PopMenu(this);
        //题型列表;
        Set<String> set = new HashSet<String>();
        // The set removes repeated types, so each type appears once in the menu, in the set's
        // iteration order rather than question order.
        for (ExamQuestion examQuestion : examQuestionList) {
            set.add(examQuestion.getVcType() + "");
        }
        popItemList.addAll(set);
        //添加题型到弹框上面;
        popMenu.addItems(popItemList);
        //监听
        popMenu.setOnDismissListener(onDismissListener);
        popMenu.setOnItemClickListener(popmenuItemClickListener);

        List<View> viewList = new ArrayList<>();

        // One page per question in list order, which keeps page index equal to list index.
        for (ExamQuestion examQuestion : examQuestionList) {
            View v = getInflateView(examQuestion);
            viewList.add(v);
        }
        viewPager.setAdapter(new ViewPagerAdapter(viewList));

    }

    /**
     * Builds one question page: a radio button or checkbox per choice, restored from the
     * question's answer record, with listeners that write changes back into that same record.
     */
    public View getInflateView(final ExamQuestion examQuestion) {

        View v = getLayoutInflater().inflate(R.layout.answer_item, null);
        TextView itemQuestionText = (TextView) v.findViewById(R.id.answer_item_question);
        TextView trueAnswerText = (TextView) v.findViewById(R.id.answer_item_true_answer);
        RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.answer_item_radio_group);
        LinearLayout checkGroup = (LinearLayout) v.findViewById(R.id.answer_item_check_group);
        LinearLayout answerLayout = (LinearLayout) v.findViewById(R.id.answer_item_answer_layout);

        final ExamQuestionAnswered examQuestionAnswered = examQuestionAnsweredMap.get(examQuestion.getnId());

        //单选;
        if (examQuestion.getVcType().contains("")) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (ExamChoose examChoose : examQuestion.getChoices()) {
                RadioButton rb = new RadioButton(this);
                rb.setLayoutParams(layoutParams);
                rb.setButtonDrawable(R.drawable.radio_select_img);
                rb.setPadding(20, 20, 0, 20);
                rb.setText(examChoose.getVcAnswer());
                rb.setTextSize(16);
                // Each choice is tagged with the first character of its text (for example "A. ..."
                // gives 'A'); this character is what the record stores and what isChoosed matches.
                rb.setTag(examChoose.getVcAnswer().charAt(0));
                rb.setClickable(!examFinish);
                radioGroup.addView(rb);
                // check runs after addView, so the group has already given the button an id. It
                // also runs before the listener is set, so restoring a saved choice does not clear
                // the submitted flag.
                if (examQuestionAnswered.isChoosed(examChoose.getVcAnswer().charAt(0)))
                    radioGroup.check(rb.getId());
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The tag is a Character, and toString gives the one-letter answer.
                    String tag = group.findViewById(checkedId).getTag().toString();
                    // Clearing the flag makes the next forward move or submission step send the
                    // new answer.
                    examQuestionAnswered.setSubmit(false);
                    // A single choice replaces the whole stored answer.
                    examQuestionAnswered.setVcAnswer(tag);
                }
            });
            radioGroup.setVisibility(View.VISIBLE);
            checkGroup.setVisibility(View.GONE);
        }
        //多选
        else if (examQuestion.getVcType().contains("")) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (ExamChoose examChoose : examQuestion.getChoices()) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setLayoutParams(layoutParams);
                checkBox.setButtonDrawable(R.drawable.radio_select_img);
                checkBox.setPadding(20, 20, 0, 20);
                checkBox.setTextSize(16);
                checkBox.setText(examChoose.getVcAnswer());
                checkBox.setTag(examChoose.getVcAnswer().charAt(0));
                checkBox.setClickable(!examFinish);

                // Set before the listener is attached, so restoring a saved choice leaves the
                // submitted flag alone.
                if (examQuestionAnswered.isChoosed(examChoose.getVcAnswer().charAt(0)))
                    checkBox.setChecked(true);
                checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String tag = buttonView.getTag().toString();
                        // Any toggle marks the record unsaved. Each box then adds or removes only
                        // its own letter, so the stored answer holds every ticked letter.
                        examQuestionAnswered.setSubmit(false);
                        if (isChecked)
                            examQuestionAnswered.addVcAnswer(tag);
                        else
                            examQuestionAnswered.delVcAnswer(tag);
                    }
                });
                checkGroup.addView(checkBox);
            }
            radioGroup.setVisibility(View.GONE);
            checkGroup.setVisibility(View.VISIBLE);
        }

        // Outside a finished exam, the layout keeps the visibility given in its layout file.
        if (examFinish) {
            answerLayout.setVisibility(View.VISIBLE);
        }
        // Shows the stored correct answer without its last character, so "ABC" shows "AB". A null
        // or empty value leaves the text unset and keeps substring off an empty string.
        if (examQuestion.getVcAnswer() != null && !examQuestion.getVcAnswer().isEmpty()) {
            trueAnswerText.setText(examQuestion.getVcAnswer().substring(0, examQuestion.getVcAnswer().length() - 1));
        }

        // The title is prefixed by the question's nCodeId, not by its page position.
        itemQuestionText.setText(examQuestion.getnCodeId() + ". " + examQuestion.getVcTitle());//内容

        return v;
    }


    /**
     * Performs the save for the question at page index arg1. The what code is not read here, so
     * both request codes send the same update.
     */
    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object msg) {
        ExamQuestion examQuestion = examQuestionList.get(arg1);
        // msg is the answer as it was when the save started; the reply compares it with the answer now.
        return HttpDataService.updateAnswer(examQuestion.getnTopicsId() + "", examQuestion.getnId() + "",
                examQuestion.getnScore() + "", (String) msg);
    }


    /**
     * Returns the first page index, in list order, whose record is not marked submitted, or -1
     * when all of them are.
     */
    private int getFirstSubmit() {
        for (int i = 0; i < examQuestionList.size(); i++) {
            ExamQuestion examQuestion = examQuestionList.get(i);
            ExamQuestionAnswered examQuestionAnswered = examQuestionAnsweredMap.get(examQuestion.getnId());
            if (!examQuestionAnswered.isSubmit()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject resultObj) {
        // arg1 comes back as the page index that was saved.
        int position = msg.arg1;
        ExamQuestion examQuestion = examQuestionList.get(position);
        ExamQuestionAnswered examQuestionAnswered = examQuestionAnsweredMap.get(examQuestion.getnId());
        // An answer changed while its save was on the way stays unsubmitted, so it is sent again.
        examQuestionAnswered.setSubmit(TextUtils.equals((String) msg.obj, examQuestionAnswered.getVcAnswer()));
        // ANSWER_QUESTION needs nothing more; HANDLE_EXAM moves the chain on to the next
        // unsubmitted question, or to the answer sheet.
        switch (msg.what) {
            case ANSWER_QUESTION:
                break;
            case HANDLE_EXAM:
                handleExamPage();
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The title shows the selected question's type, and the counter shows its 1-based
            // position.
            titleText.setText(examQuestionList.get(position).getVcType() + "");
            remainTimeText.setText((position + 1) + "/" + examQuestionList.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    //弹框
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Restores the down arrow on the title when the type popup closes.
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
    };
    //选题;
    private AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
            // Menu items are the questions' own types, so at least one question always matches and
            // the jump target is never -1.
            popMenu.dismiss();
            titleText.setText(popItemList.get(j));
            viewPager.setCurrentItem(getFirstNoAnswerItem(popItemList.get(j)));
        }
    };

    @Override
    protected void onDestroy() {
        // The static reference goes with the screen, so a finished screen is not kept in memory.
        if (answerActivity == this) answerActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 0) {
            // The sheet returns a question id. The loop does not stop at a match, so with
            // duplicate ids the last one wins, and the default 0 moves the pager only if some
            // question has id 0.
            int questionId = data.getIntExtra("nTopicId", 0);
            for (int i = 0; i < examQuestionList.size(); i++) {
                ExamQuestion examQuestion = examQuestionList.get(i);
                if (examQuestion.getnId() == questionId) viewPager.setCurrentItem(i);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}

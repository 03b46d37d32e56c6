/*
 * Shows one exam topic passed in by the caller and starts, resumes or restarts answering it. On
 * each resume it disables the action button, shows a spinner and fetches the topic detail on a
 * worker thread through LoadDataThread. getDataFunction picks the HTTP call by request code, and
 * httpHandlerResultData handles the reply by storing isBegin, the question list and the button
 * text. A click on the button then runs one of three further requests according to isBegin, and
 * their replies open AnswerActivity with the loaded lists. An EventBus Message whose what is 2
 * closes the screen.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.ExamQuestion;
import cn.calvarex.party.bzhyparty.bean.ExamQuestionAnswered;
import cn.calvarex.party.bzhyparty.bean.ExamTopic;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.time.TimeUtils;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试界面Activity
 * 有去答题和退出重答两个按钮
 * 有展示考题相关信息控件
 */
public class ExamActivity extends BaseActivity {

    //TopToolBar控件
    public ImageButton topLeftImage;
    public TextView titleText;

    public TextView topicTitleText;   //考试主题
    public TextView countExamText;            //已答题数量
    public TextView respondenceText;      //应答人数
    public TextView totalPointText;           //总积分
    public TextView passPointText;   //及格分数
    public TextView registerManText;  //录入人
    public TextView registerTimeText; //录入时间
    public TextView continueButton;   //继续/退出 按钮

    TextView examTitleDown;

    TextView examCountExamRight;

    //考题
    private ExamTopic palmExamBean;
    //考题更详细信息
    private List<ExamQuestion> examQuestionList;
    //退出考试 保存的已答题目
    private List<ExamQuestionAnswered> examQuestionAnsweredList;
    //是否退出重答
    private boolean examFinish = false;

    /**
     * Request codes passed to LoadDataThread. They come back as the function argument of
     * getDataFunction and as msg.what in httpHandlerResultData.
     */
    private final static int INIT_DATA = 1;
    private final static int START_EXAM = 2;
    private final static int CONTINUE_EXAM = 3;
    private final static int FINISH_EXAM = 4;
    /**
     * End time of the exam, taken from the "dtEnd" extra and checked through TimeUtils before a
     * new attempt is started.
     */
    private String mDtEnd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_exam);
        ButterKnife.bind(this);//使用ButteKnife需bindview
        // Registers for the Message events handled by onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        titleText.setText("试题");
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
        initializeViews();
    }
    @Override
    protected void onResume() {
        // The button stays unclickable until the INIT_DATA reply has set isBegin and the button
        // text.
        continueButton.setClickable(false);
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(INIT_DATA)).start();
        super.onResume();
    }


    /**
     * 初始化考试控件显示内容
     */
    private void initializeViews() {
        // Requires the "examTopic" extra, since every line below reads palmExamBean.
        palmExamBean = (ExamTopic) getIntent().getSerializableExtra("examTopic");
        mDtEnd=getIntent().getStringExtra("dtEnd");
        String vcTitle = palmExamBean.getVcTitle();
        // Titles longer than 8 characters are split. For example, a 12-character title shows
        // characters 0 to 7 in topicTitleText and 8 to 11 in examTitleDown. Shorter titles leave
        // examTitleDown as it was.
        if (vcTitle.length() > 8) {
            topicTitleText.setText(vcTitle.substring(0, 8));
            examTitleDown.setText(vcTitle.substring(8, vcTitle.length()));
        } else {
            topicTitleText.setText(vcTitle);

        }
        registerManText.setText(palmExamBean.getVcRegister());
        passPointText.setText(String.valueOf(palmExamBean.getnPass()));
        totalPointText.setText(String.valueOf(palmExamBean.getnTotal()));
        respondenceText.setText(String.valueOf(palmExamBean.getExamedNumber()));
        // Keeps only the first 10 characters of the registration time, so dtReg must be at least
        // that long.
        registerTimeText.setText(palmExamBean.getDtReg().substring(0, 10));
        // The answered count and the total are shown in two views, for example "3" and "/20".
        countExamText.setText("" + palmExamBean.getAnswerdNumber());
        examCountExamRight.setText("/" + palmExamBean.getnTopicsTotal());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exam_continue://调到答题页面
                // Branches on isBegin from the last INIT_DATA response, which reloads on every
                // resume, so a return after answering continues instead of starting again.
                switch (palmExamBean.getIsBegin()) {
                    case 0:
                        //开始考试
                        if (TimeUtils.getTimeBeforeNow(mDtEnd)){
                            Toast.makeText(this, "此次考试已结束", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new Thread(new LoadDataThread(START_EXAM)).start();
                        break;
                    case 1:
                        //返回已答了的题目
                        new Thread(new LoadDataThread(CONTINUE_EXAM)).start();
                        break;
                    case 2:
                        //退出重答
                        new Thread(new LoadDataThread(FINISH_EXAM)).start();
                        break;
                }
                break;
            case R.id.topbar_left_img:
                finish();
                break;
        }
    }

    /**
     * 开始答题
     */
    private void startAnswer() {
        // Passes examFinish and both lists as Serializable extras. examQuestionAnsweredList stays
        // null unless a CONTINUE_EXAM or FINISH_EXAM reply arrived earlier in this activity.
        Intent mIntent = new Intent(ExamActivity.this, AnswerActivity.class);
        mIntent.putExtra("examFinish", examFinish);
        mIntent.putExtra("examQuestionList", (Serializable) examQuestionList);
        mIntent.putExtra("examQuestionAnsweredList", (Serializable) examQuestionAnsweredList);
        startActivity(mIntent);
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int function, int p2, int p3, Object o) {
        // Runs on the worker thread started through LoadDataThread, and each case sends the topic
        // id nId. CONTINUE_EXAM and FINISH_EXAM share one request and one handler branch. Their
        // difference reaches AnswerActivity only through examFinish.
        switch (function) {
            case INIT_DATA:
                return HttpDataService.getTopicDetail(String.valueOf(palmExamBean.getnId()));
            case START_EXAM:
                return HttpDataService.beginAnswer(String.valueOf(palmExamBean.getnId()));
            case CONTINUE_EXAM:
            case FINISH_EXAM:
                return HttpDataService.getAnswerd(String.valueOf(palmExamBean.getnId()));
        }
        return super.getDataFunction(function, p2, p3, o);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject resultObject) {
        // The spinner is closed first for every request code; the branch is then chosen by
        // msg.what.
        DialogShow.closeDialog();
        JSONArray jsonArray = resultObject.optJSONArray("objects");
        switch (msg.what) {
            case START_EXAM:
                // The answer page opens only when the NRES field equals 1. Otherwise nothing
                // further happens, and the button can be pressed again.
                if (1 == resultObject.optInt(HttpConstants.ReturnResult.NRES)) {
                    //开始考试，直接进入答题页面
                    startAnswer();
                }
                break;
            case INIT_DATA:
                continueButton.setClickable(true);
                //初始化数据
                // isBegin:0开始考试，1继续考试，2退出重答
                examQuestionList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ExamQuestion>>() {
                }.getType());
                // The button text, the button's action and examFinish all follow isBegin from the
                // response.
                palmExamBean.setIsBegin(resultObject.optInt("isBegin"));
                continueButton.setText(HttpConstants.ExamTopicType.getExamButtonText(resultObject.optInt("isBegin")));
                // For example, isBegin 2 sets examFinish to true, and AnswerActivity receives it
                // as the "examFinish" extra.
                examFinish = palmExamBean.getIsBegin() == 2;
                DialogShow.closeDialog();
                break;
            case CONTINUE_EXAM:
            case FINISH_EXAM:
                Gson gson = new Gson();
                examQuestionAnsweredList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ExamQuestionAnswered>>() {
                }.getType());

                //跳转到答题页面
                startAnswer();
                break;

        }
    }

    /**
     * EventBus delivers this on the main thread, so finish() runs there. Only a Message whose what
     * is 2 closes the screen; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message event) {
        if (event.what == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lists the training plans of one party group. It reads the group number from the intent, fetches
 * the list on a background LoadDataThread, and shows the parsed reply through a new adapter. The
 * TRAINING_PLAN code links the request built in getDataFunction to the reply handled in
 * httpHandlerResultData.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.entity.GetTrainingPlanResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class TrainingPlanExamineDetailActivity extends BaseActivity {
    RecyclerView rvExamine;
    private final static int TRAINING_PLAN = 129;
    /**
     * Intent extra key for the group number; TrainingPlanExamineActivity uses it when opening this
     * screen, so the spelling must match on both sides.
     */
    public final static String INTNET_GROUP_NO = "IntentGroupNo";
    private TrainingPlanExamineDetailAdapter mAdapter;
    private String mGroupNo;
    private static final String TAG = "Training";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_plan_examine_detail);
        ButterKnife.bind(this);
        // mGroupNo must be set before the thread starts, because getDataFunction reads it on the
        // worker thread.
        mGroupNo = getIntent().getExtras().getString(INTNET_GROUP_NO);
        new Thread(new LoadDataThread(TRAINING_PLAN)).start();
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://后退事件
                finish();
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int threadCategory, int start, int limit, Object extra) {
        switch (threadCategory) {
            case TRAINING_PLAN:
                return HttpDataService.getTrainingPlanList(mGroupNo);
        }
        // Other categories fall through to the base class.
        return super.getDataFunction(threadCategory, start, limit, extra);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        switch (msg.what) {
            case TRAINING_PLAN:
                String result = jsonObject.toString();
                Log.d(TAG, "-计划列表----" + result);
                initTrainingList(result);
                break;
        }

    }

    private void initTrainingList(String resultData) {
        GetTrainingPlanResponse response = GsonUtil.fromJson(resultData, GetTrainingPlanResponse.class);
        // A new adapter is built for each reply, so a reload replaces the list instead of adding
        // to it.
        mAdapter = new TrainingPlanExamineDetailAdapter(this, response.objects);
        rvExamine.setAdapter(mAdapter);
    }
}

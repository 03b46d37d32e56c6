/*
 * Shows one training-plan message for review: it reads the message from the launching intent,
 * loads its party group tree in the background, and lets the user approve or reject the plan. Both
 * network calls run through BaseActivity's LoadDataThread, which is given a category code.
 * getDataFunction turns that code into an HttpDataService request, and httpHandlerResultData
 * matches msg.what against the same constants to handle the reply. mMessageEntity, set in
 * onCreate, supplies the id for both requests, and mApprovalResult must be set before the approval
 * thread starts. After any approval reply the screen sets RESULT_OK and closes.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.entity.GetTrainingPartyGroupResponse;
import cn.calvarex.party.bzhyparty.dealt.entity.TrainingPlanCheckResponse;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import java.util.Map;

import org.json.JSONObject;

public class TrainingPlanExamineActivity extends BaseActivity {
    RecyclerView rvOrg;
    TextView tvApproval;
    TextView tvReject;
    TextView tvHasApprovaled;
    TextView tvHasReject;
    TextView tvGroupName;
    TextView tvPlanCount;

    /**
     * Created once in onCreate and filled only by initPartyGroupTree, so a later load would add
     * rows rather than replace them.
     */
    private OrgAdapter mAdapter;
    private MessageEntity mMessageEntity;

    private final String TAG = "TrainingPlan";
    /**
     * Category codes passed to LoadDataThread and switched on in both getDataFunction and
     * httpHandlerResultData, so they must stay distinct from each other and from any codes the
     * base class uses.
     */
    private final static int GROUP_LIST = 113;
    private final static int TRAINING_PLAN_APPROVAL = 114;

    /**
     * Set only in onClick, just before the approval thread starts, to the string form of a status
     * constant, for example "-1" for reject; getDataFunction sends it unchanged.
     */
    private String mApprovalResult;//1,通过，-1,拒绝
    /**
     * These values are also compared with the server's approval.nStatus to decide whether the
     * decision buttons stay visible.
     */
    private final int STATUS_APPROVAL = 1;
    private final int STATUS_REJECT = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_plan_examine);
        // Binding must run before rvOrg is used on the next lines, because it assigns the view
        // fields and installs the click listeners.
        ButterKnife.bind(this);
        // Expects the launching intent to carry the message as a JSON string under
        // "messageEntity", which is parsed into a MessageEntity whose nId keys both requests.
        String extra = getIntent().getExtras().getString("messageEntity");
        mMessageEntity = GsonUtil.fromJson(extra, MessageEntity.class);
        mAdapter = new OrgAdapter(this);
        rvOrg.setAdapter(mAdapter);
        // The group list fetch starts at once; its reply is handled in httpHandlerResultData under
        // GROUP_LIST.
        new Thread(new LoadDataThread(GROUP_LIST)).start();

    }

    /**
     * Reached through the listeners the binding installs on the approve, reject and back views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvApproval:
                // The progress dialog opened here is closed in httpHandlerResultData when the
                // approval reply arrives.
                DialogShow.showRoundProcessDialog(this);
                mApprovalResult = String.valueOf(STATUS_APPROVAL);
                new Thread(new LoadDataThread(TRAINING_PLAN_APPROVAL)).start();
                break;
            case R.id.tvReject:
                DialogShow.showRoundProcessDialog(this);
                mApprovalResult = String.valueOf(STATUS_REJECT);
                new Thread(new LoadDataThread(TRAINING_PLAN_APPROVAL)).start();
                break;
            case R.id.left_select://后退事件
                finish();
                break;
        }
    }

    /**
     * Runs on the worker thread for the given category and returns the request's result; unknown
     * categories are passed to the base class.
     */
    @Override
    protected Map<String, JSONObject> getDataFunction(int threadCategory, int start, int limit, Object extra) {
        switch (threadCategory) {
            case GROUP_LIST:
                return HttpDataService.getTrainingGroupList(String.valueOf(mMessageEntity.nId));
            case TRAINING_PLAN_APPROVAL:
                return HttpDataService.approvalTrainingPlan(String.valueOf(mMessageEntity.nId), mApprovalResult);
            default:
                return super.getDataFunction(threadCategory, start, limit, extra);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        switch (msg.what) {
            case GROUP_LIST:
                String result = jsonObject.toString();
                Log.d(TAG, "--机构列表----" + result);
                initPartyGroupTree(result);
                break;
            case TRAINING_PLAN_APPROVAL:
                String checkResult = jsonObject.toString();
                Log.d(TAG, "--培训计划审核结果----" + checkResult);
                // Closes the dialog before the toast is shown and the screen finishes.
                DialogShow.closeDialog();
                getCheckResult(checkResult);
                break;
        }

    }

    /**
     * Code 0 shows a fixed success toast and any other code shows the server's msg; in both cases
     * the screen returns RESULT_OK and closes.
     */
    private void getCheckResult(String resultData) {
        TrainingPlanCheckResponse response = GsonUtil.fromJson(resultData, TrainingPlanCheckResponse.class);
        if (response.code == 0) {
            Toast.makeText(this, "审核成功", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_LONG).show();
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * An approval status of -1 hides both decision buttons and shows the rejected label, 1 hides
     * them and shows the approved label, and any other status or a missing approval leaves the
     * buttons usable.
     */
    private void initPartyGroupTree(String resultData) {
        final GetTrainingPartyGroupResponse response = GsonUtil.fromJson(resultData, GetTrainingPartyGroupResponse.class);
        if (response.approval != null) {
            if (response.approval.nStatus == STATUS_REJECT) {
                tvApproval.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvHasReject.setVisibility(View.VISIBLE);
            } else if (response.approval.nStatus == STATUS_APPROVAL) {
                tvApproval.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvHasApprovaled.setVisibility(View.VISIBLE);
            }
        }
        if (response.partyTree != null) {
            mAdapter.addDatas(response.partyTree);
        }
        tvPlanCount.setText(response.totalCount);
        tvGroupName.setText(response.groupName);
        // The header listener is set only after the data arrives, so a tap opens the detail screen
        // with this reply's vcGroupNo, captured through the final response.
        findViewById(R.id.rlGroupTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainingPlanExamineActivity.this, TrainingPlanExamineDetailActivity.class);
                intent.putExtra(TrainingPlanExamineDetailActivity.INTNET_GROUP_NO, response.vcGroupNo);
                startActivity(intent);
            }
        });
    }
}

/*
 * Shows a message's study plan items for review and lets the user approve the plan or reject it
 * with a written reason. onCreate parses the message from the intent and starts the STUDY_PLAN
 * request. initLearningList then fills the list and stores the approval record and the registrant,
 * which the STUDY_PLAN_APPROVAL request sends. Approval starts from the approve button, rejection
 * from the submit listener of RejectSubmitDialog; both set mApprovalStatus and mOpinion before
 * starting the worker thread that reads them. A successful response closes the screen with
 * RESULT_OK, and a failed one leaves it open.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.entity.GetStudyPlanResponse;
import cn.calvarex.party.bzhyparty.dealt.entity.StudyPlanExamineResponse;
import cn.calvarex.party.bzhyparty.dealt.widget.RejectSubmitDialog;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import java.util.Map;

import org.json.JSONObject;

public class StudyPlanExamineActivity extends BaseActivity {

    private MessageEntity mMessageEntity;
    /**
     * Request codes that select both the request in getDataFunction and the branch in
     * httpHandlerResultData.
     */
    private static final int STUDY_PLAN = 0x71;//获取学习计划
    private static final int STUDY_PLAN_APPROVAL = 0x72;//学习计划审核
    private StudyPlanExamineAdapter mAdapter;

    /**
     * Sent as the approval status and, parsed with Integer.valueOf, compared with the record's
     * nStatus.
     */
    private final String STATUS_APPROVAL = "1";
    private final String STATUS_REJECT = "-1";
    private final String TAG = "StudyPlan";
    /**
     * Stays null until a list response carries an approval record; its nId identifies the record
     * being approved or rejected.
     */
    private GetStudyPlanResponse.ApprovalData mAprrovalData;
    private String mApprovalStatus;
    /**
     * Overwritten only by a non-empty value from the list response.
     */
    private String mVcRegister;
    /**
     * The reject reason, or an empty string when approving.
     */
    private String mOpinion;
    private RejectSubmitDialog mRejectSubmitDialog;
    RecyclerView rvExamine;
    TextView tvApproval;
    TextView tvReject;
    TextView tvHasApprovaled;
    TextView tvHasReject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_examine);
        ButterKnife.bind(this);
        mRejectSubmitDialog = new RejectSubmitDialog(this);

        Intent intent = getIntent();
        String messageEntity = intent.getExtras().getString("messageEntity");
        mMessageEntity = GsonUtil.fromJson(messageEntity, MessageEntity.class);
        mRejectSubmitDialog = new RejectSubmitDialog(this);

        new Thread(new LoadDataThread(STUDY_PLAN)).start();

        mRejectSubmitDialog.setOnClickListener(new View.OnClickListener() {//提交拒绝结果
            @Override
            public void onClick(View v) {

                // The checks run in order: reason, registrant, approval record. The first missing
                // one shows a toast and returns without sending anything.
                String rejectResult = mRejectSubmitDialog.getRejectReason();

                if (TextUtils.isEmpty(rejectResult)) {
                    Toast.makeText(StudyPlanExamineActivity.this, "请输入审核意见", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(mVcRegister)) {
                    Toast.makeText(StudyPlanExamineActivity.this, "信息表消息发送人不存在", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mAprrovalData == null) {
                    Toast.makeText(StudyPlanExamineActivity.this, "审批表信息不存在", Toast.LENGTH_LONG).show();
                    return;
                }
                // Set before the thread starts, because getDataFunction reads these fields on that
                // thread.
                mApprovalStatus = STATUS_REJECT;
                mOpinion = rejectResult;
                new Thread(new LoadDataThread(STUDY_PLAN_APPROVAL)).start();
                DialogShow.showRoundProcessDialog(StudyPlanExamineActivity.this);
            }
        });
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int i, int j, int k, Object obj) {
        switch (i) {
            case STUDY_PLAN://获取学习计划列表
                return HttpDataService.getStudyPlanList(String.valueOf(mMessageEntity.nId));
            case STUDY_PLAN_APPROVAL://学习计划审核
                // Reads only fields set by the approve click or the dialog's submit listener, and
                // both paths have checked mAprrovalData for null before starting the thread.
                return HttpDataService.approvalStudyPlanList(String.valueOf(mAprrovalData.nId), mApprovalStatus, mOpinion, mVcRegister);
        }
        return super.getDataFunction(i, j, k, obj);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving here sets no result, unlike the success path.
            case R.id.left_select:
                finish();
                break;
            case R.id.tvApproval://同意
                // Approving needs only the approval record, and the opinion is blanked.
                if (mAprrovalData == null) {
                    Toast.makeText(this, "审批表信息不存在", Toast.LENGTH_LONG).show();
                    break;
                }
                mApprovalStatus = STATUS_APPROVAL;
                mOpinion = "";
                new Thread(new LoadDataThread(STUDY_PLAN_APPROVAL)).start();
                DialogShow.showRoundProcessDialog(this);
                break;
            case R.id.tvReject://拒绝
                // Rejecting only opens the dialog; the request waits for its submit listener.
                mRejectSubmitDialog.show();
                break;
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        switch (msg.what) {
            case STUDY_PLAN://学习计划列表
                String studyPlan = result.toString();
                Log.d(TAG, "--学习计划列表----" + studyPlan);
                initLearningList(studyPlan);
                break;
            case STUDY_PLAN_APPROVAL://审核结果
                String checkResult = result.toString();
                Log.d(TAG, "--学习计划审核结果----" + checkResult);
                // The dialog is closed before parsing, on success and on failure alike.
                DialogShow.closeDialog();
                handleApprovalResponse(checkResult);
                break;
        }
    }

    /**
     * 处理审批结果
     */
    private void handleApprovalResponse(String checkResult) {

        StudyPlanExamineResponse response = GsonUtil.fromJson(checkResult, StudyPlanExamineResponse.class);
        // The server's vcResult is shown for every response. Only result 1 adds a success toast,
        // sets RESULT_OK and finishes; otherwise the screen stays open for another try.
        Toast.makeText(this, response.vcResult, Toast.LENGTH_LONG).show();
        //1是审核成功
        if (response.result == 1) {
            Toast.makeText(this, "审核成功", Toast.LENGTH_LONG).show();
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }

    /**
     * 加载列表数据
     */
    private void initLearningList(String studyPlan) {
        GetStudyPlanResponse response = GsonUtil.fromJson(studyPlan, GetStudyPlanResponse.class);
        // Without learningList no adapter is set and the list stays empty.
        if (response.learningList != null) {
            mAdapter = new StudyPlanExamineAdapter(this, response.learningList);
            rvExamine.setAdapter(mAdapter);
        }

        if (response.approval != null) {
            mAprrovalData = response.approval;
            // nStatus -1 hides both buttons and shows the rejected label, and 1 shows the approved
            // label; any other status keeps the buttons.
            if (mAprrovalData.nStatus == Integer.valueOf(STATUS_REJECT)) {//拒绝
                tvApproval.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvHasReject.setVisibility(View.VISIBLE);
            } else if (mAprrovalData.nStatus == Integer.valueOf(STATUS_APPROVAL)) {//同意
                tvApproval.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvHasApprovaled.setVisibility(View.VISIBLE);
            }
        }

        // An empty registrant leaves the earlier value, which is null on first load, and a null
        // registrant blocks rejection.
        if (!TextUtils.isEmpty(response.vcRegister)) {
            mVcRegister = response.vcRegister;
        }
    }
}

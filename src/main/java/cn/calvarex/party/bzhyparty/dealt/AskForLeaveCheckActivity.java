/*
 * Shows one leave request taken from a message entity and lets the reviewer approve or reject it.
 * onCreate parses the entity from the intent's "messageEntity" extra and starts a GET_LEAVE_INFO
 * load. That constant picks the request in getDataFunction and the branch in
 * httpHandlerResultData, and GET_LEAVE_CHECK does the same for the decision. The detail response
 * fills the form rows and stores mLeaveId, and it hides the action buttons when the status is
 * already decided. A decision sets mSubmitResult and mOpinion before its load starts, because
 * getDataFunction reads those fields to build the check request; every check response closes the
 * screen.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.entity.GetLeaveResponse;
import cn.calvarex.party.bzhyparty.dealt.entity.LeaveCheckResponse;
import cn.calvarex.party.bzhyparty.dealt.widget.ReadFormItem;
import cn.calvarex.party.bzhyparty.dealt.widget.RejectSubmitDialog;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AskForLeaveCheckActivity extends BaseActivity {

    private final String TAG = "AskLevae";
    /**
     * Request ids. Each one is both the LoadDataThread argument and the msg.what value switched on
     * in httpHandlerResultData, so the two must stay distinct.
     */
    public static final int GET_LEAVE_INFO = 0x41;
    public static final int GET_LEAVE_CHECK = 0x43;
    LinearLayout llContainer;
    TextView tvApproval;
    TextView tvReject;
    TextView tvHasApprovaled;
    TextView tvHasReject;
    LinearLayout llRejectOpinion;
    TextView tvRejectOpinion;
    private MessageEntity mMessageEntity;
    /**
     * Status codes kept as strings. They are compared with the detail response's status and also
     * sent as the check result: "1" approves and "2" rejects.
     */
    private final String STATUS_APPROVAL = "1";
    private final String STATUS_REJECT = "2";
    private RejectSubmitDialog mRejectSubmitDialog;
    /**
     * mSubmitResult, mOpinion and mLeaveId are the inputs getDataFunction reads for
     * GET_LEAVE_CHECK. mLeaveId is only set once a detail response with a non-null result has
     * arrived.
     */
    private String mSubmitResult;
    private String mOpinion;
    private String mLeaveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_leave_check);
        ButterKnife.bind(this);
        // The message entity arrives as a JSON string in the "messageEntity" extra. GsonUtil turns
        // it back into a MessageEntity, whose nId and nModeles drive both requests.
        String messageEntity = getIntent().getExtras().getString("messageEntity");
        mMessageEntity = GsonUtil.fromJson(messageEntity, MessageEntity.class);
        mRejectSubmitDialog = new RejectSubmitDialog(this);
        Log.d(TAG,"---nModeles---"+mMessageEntity.nModeles);
        new Thread(new LoadDataThread(GET_LEAVE_INFO)).start();
        // Reject path: the dialog's button submits only when a reason was typed, and that reason
        // becomes the opinion sent with the rejection. An empty reason shows a toast asking for an
        // opinion instead.
        mRejectSubmitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rejectReason = mRejectSubmitDialog.getRejectReason();
                if (!TextUtils.isEmpty(rejectReason)) {
                    mOpinion = rejectReason;
                    mSubmitResult = STATUS_REJECT;
                    new Thread(new LoadDataThread(GET_LEAVE_CHECK)).start();
                } else {
                    Toast.makeText(AskForLeaveCheckActivity.this, "请输入审核意见", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Click target for the back view and both action buttons, wired by the view binding. Approval
     * submits at once with an empty opinion, while reject only opens the dialog; the dialog's
     * listener set in onCreate does the submit.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_select:
                finish();
                break;
            case R.id.tvApproval:
                mSubmitResult = STATUS_APPROVAL;
                mOpinion = "";
                new Thread(new LoadDataThread(GET_LEAVE_CHECK)).start();
                break;
            case R.id.tvReject:
                mRejectSubmitDialog.show();
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int function_id, int pageNum, int pageSize, Object data) {
        switch (function_id) {
            case GET_LEAVE_CHECK:
                // Decision request: the leave id comes from the loaded detail, and the decision
                // code and opinion come from the click handlers. The entity's nModeles is sent as
                // well.
                return HttpDataService.getLeaveCheck(mLeaveId, mSubmitResult, mOpinion, mMessageEntity.nModeles);
            case GET_LEAVE_INFO:
                // The detail request keys on the entity's nId, turned into a string with
                // String.valueOf, together with its nModeles.
                return HttpDataService.getLeave(String.valueOf(mMessageEntity.nId),mMessageEntity.nModeles);
        }
        return super.getDataFunction(function_id, pageNum, pageSize, data);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {
        switch (msg.what) {
            case GET_LEAVE_CHECK:
                String content = json.toString();
                Log.d(TAG, "---请假详情审核----" + content);
                getCheckResult(content);
                break;
            case GET_LEAVE_INFO:
                String leaveDetail = json.toString();
                Log.d(TAG, "---获取请假详情----" + leaveDetail);
                getLeaveDetail(leaveDetail);
                break;
        }
    }

    /**
     * Code 0 counts as success, and any other code shows the server's msg. The screen closes in
     * both cases, so a failed check is not retried here.
     */
    private void getCheckResult(String content) {
        LeaveCheckResponse leaveCheckResponse = GsonUtil.fromJson(content, LeaveCheckResponse.class);
        if (leaveCheckResponse.code == 0) {
            Toast.makeText(this, "审核成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, leaveCheckResponse.msg, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * Every exit from this screen, back included, reports RESULT_OK with an empty Intent. The
     * caller therefore cannot tell a decision from a plain exit by the result code.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_OK,new Intent());
        super.finish();
    }

    /**
     * Code 1 is treated as failure and shown as a toast. Any other code goes on to read the
     * result.
     */
    private void getLeaveDetail(String content) {
        GetLeaveResponse getLeaveResponse = GsonUtil.fromJson(content, GetLeaveResponse.class);
        if (getLeaveResponse.code == 1) {
            Toast.makeText(this, getLeaveResponse.msg, Toast.LENGTH_LONG).show();
            return;
        }
        GetLeaveResponse.ResultData resultData = getLeaveResponse.result;
        if (resultData == null) {
            return;
        }
        mLeaveId = String.valueOf(resultData.leaveId);
        // Status "2" hides the buttons and shows the rejected label with the saved opinion. Status
        // "1" hides the buttons and shows the approved label. Any other status leaves both action
        // buttons visible so a decision can be made.
        if (resultData.status.equals(STATUS_REJECT)) {
            tvApproval.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            tvHasReject.setVisibility(View.VISIBLE);
            llRejectOpinion.setVisibility(View.VISIBLE);
            tvRejectOpinion.setText(resultData.opinion);
        } else if (resultData.status.equals(STATUS_APPROVAL)) {
            tvApproval.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            tvHasApprovaled.setVisibility(View.VISIBLE);
        }
        List<GetLeaveResponse.ItemData> list = resultData.leavingContent;
        if (list == null) {
            return;
        }
        // Each label/content pair becomes a ReadFormItem, appended to the container in list order.
        for (GetLeaveResponse.ItemData item : list) {
            llContainer.addView(new ReadFormItem(this).setLabel(item.label).setContent(item.content));
        }
    }

}

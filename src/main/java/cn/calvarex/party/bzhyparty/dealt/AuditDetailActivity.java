/*
 * Shows the details of an audit item referenced by a message entity and sends an approve or reject
 * decision for it. onCreate parses the entity from the "messageEntity" extra and loads
 * GET_AUDIT_DETAIL. Each request id selects both the call in getDataFunction and the branch in
 * httpHandlerResultData. Either decision records mApprovalResult, shows a progress dialog and
 * starts GROW_UP_AUDIT, whose response closes the dialog and then the screen. Decisions here carry
 * no opinion, and both requests key only on the entity's nOriginId.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.entity.AuditCheckResponse;
import cn.calvarex.party.bzhyparty.dealt.entity.GetAuditDetailResponse;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuditDetailActivity extends BaseActivity {

    private final String TAG = "AuditDetail";
    /**
     * Request ids shared by LoadDataThread and msg.what; they must differ from each other.
     */
    public static final int GET_AUDIT_DETAIL = 0x81;
    public static final int GROW_UP_AUDIT = 0x82;
    LinearLayout llContainer;
    TextView tvApproval;
    TextView tvReject;
    TextView tvHasApprovaled;
    TextView tvHasReject;
    private MessageEntity mMessageEntity;
    /**
     * Integer status codes, compared directly with the detail's auditResult and turned into
     * strings only when sent.
     */
    private final int STATUS_APPROVAL = 1;
    private final int STATUS_REJECT = 2;
    /**
     * Decision string that getDataFunction reads for GROW_UP_AUDIT, so it has to be set before
     * that load starts.
     */
    private String mApprovalResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_detail);
        ButterKnife.bind(this);
        String messageEntity = getIntent().getExtras().getString("messageEntity");
        mMessageEntity = GsonUtil.fromJson(messageEntity, MessageEntity.class);
        new Thread(new LoadDataThread(GET_AUDIT_DETAIL)).start();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_select:
                finish();
                break;
            case R.id.tvApproval:
                // The progress dialog opened here stays up until the GROW_UP_AUDIT response closes
                // it in httpHandlerResultData.
                DialogShow.showRoundProcessDialog(this);
                // String.valueOf(1) yields "1", the approve code the request carries; the reject
                // branch sends "2" the same way.
                mApprovalResult = String.valueOf(STATUS_APPROVAL);
                new Thread(new LoadDataThread(GROW_UP_AUDIT)).start();
                break;
            case R.id.tvReject:
                DialogShow.showRoundProcessDialog(this);
                mApprovalResult = String.valueOf(STATUS_REJECT);
                new Thread(new LoadDataThread(GROW_UP_AUDIT)).start();
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int function_id, int pageNum, int pageSize, Object data) {
        switch (function_id) {
            case GET_AUDIT_DETAIL:
                return HttpDataService.getAuditDetail(mMessageEntity.nOriginId);
            case GROW_UP_AUDIT:
                return HttpDataService.approvalGrowUp(mMessageEntity.nOriginId, mApprovalResult);
        }
        return super.getDataFunction(function_id, pageNum, pageSize, data);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {
        switch (msg.what) {
            case GET_AUDIT_DETAIL:
                String content = json.toString();
                Log.d(TAG, "---审核详情---" + content);
                getAuditDetail(content);
                break;
            case GROW_UP_AUDIT:
                String checkResult = json.toString();
                Log.d(TAG, "--培训计划审核结果----" + checkResult);
                // The dialog is closed before getCheckResult runs, so it is gone before the screen
                // finishes.
                DialogShow.closeDialog();
                getCheckResult(checkResult);
                break;
        }
    }

    /**
     * Code 0 counts as success, and any other code shows the server's msg. The screen closes
     * either way.
     */
    private void getCheckResult(String content) {
        AuditCheckResponse auditCheckResponse = GsonUtil.fromJson(content, AuditCheckResponse.class);
        if (auditCheckResponse.code == 0) {
            Toast.makeText(this, "审核成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, auditCheckResponse.msg, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * Reports RESULT_OK with an empty Intent on every exit, back included.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_OK,new Intent());
        super.finish();
    }

    private void getAuditDetail(String content) {
        GetAuditDetailResponse auditDetailResponse = GsonUtil.fromJson(content, GetAuditDetailResponse.class);
        // Code 1 returns without any message, leaving the buttons visible and the container empty.
        if (auditDetailResponse.code == 1) {
            return;
        }
        GetAuditDetailResponse.ResultData resultData = auditDetailResponse.result;
        if (resultData == null) {
            return;
        }
        // auditResult 2 replaces the buttons with the rejected label, and 1 replaces them with the
        // approved label. Any other value keeps the buttons so a decision can still be made.
        if (resultData.auditResult == STATUS_REJECT) {
            tvApproval.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            tvHasReject.setVisibility(View.VISIBLE);
        } else if (resultData.auditResult == STATUS_APPROVAL) {
            tvApproval.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            tvHasApprovaled.setVisibility(View.VISIBLE);
        }
        List<GetAuditDetailResponse.ContentItemData> list = resultData.list;
        if (list == null) {
            return;
        }
        for (GetAuditDetailResponse.ContentItemData item : list) {
            // Each row is inflated against llContainer without attaching, so it gets layout params
            // from the container. It is then filled from lable and value and added explicitly.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_audit_detail, llContainer, false);
            TextView tvLabel = itemView.findViewById(R.id.tvLabel);
            TextView tvContent = itemView.findViewById(R.id.tvContent);
            tvLabel.setText(item.lable);
            tvContent.setText(item.value);
            llContainer.addView(itemView);
        }
    }

}

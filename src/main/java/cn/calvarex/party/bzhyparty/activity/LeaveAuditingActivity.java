/*
 * Shows one leave request, fetched by the nID extra, and lets an approver agree or disagree with
 * it after a confirmation. The codes LODE_DATA, AGREE and DESAGREE tag each LoadDataThread,
 * getDataFunction picks the HTTP call for a code, and httpHandlerResultData switches on msg.what
 * with the same codes. Loading fills the views from the parsed AuditLeaveBean. Either decision
 * shows the server's vcResult text and closes the screen.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.AuditLeaveBean;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class LeaveAuditingActivity extends BaseActivity {


    TextView title;
    ImageButton topbarLeftImg;
    TextView topbarLeftText;
    ImageButton topbarRightImg;
    TextView topbarRightText;
    TextView tvName;
    TextView tvMeeting;
    TextView tvTel;
    TextView tvTime;
    TextView tvDescribe;
    TextView tvDisagree;
    TextView tvAgree;
    LinearLayout llBottomBtn;
    ImageView ivArgee;

    /**
     * These request codes are shared by the thread starts, getDataFunction and the result handler;
     * in getDataFunction any other code falls back to the base class.
     */
    private static final int LODE_DATA = 100;
    private static final int AGREE = 101;
    private static final int DESAGREE = 102;
    private String nID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditingleave);
        ButterKnife.bind(this);
        nID = getIntent().getStringExtra("nID");
        initTitle();
        DialogShow.showRoundProcessDialog(this);
        // The detail fetch starts at once, behind a progress dialog.
        new Thread(new LoadDataThread(LODE_DATA)).start();
    }

    private void initTitle() {
        title.setVisibility(View.VISIBLE);
        title.setText("申请详情");
        topbarLeftImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case LODE_DATA:
                return HttpDataService.auditLeave(nID);
            case AGREE:
                // Agree sends the status text 1 and disagree sends 0, both for the same nID.
                return HttpDataService.auditLeaveResult(nID, "1");
            case DESAGREE:
                return HttpDataService.auditLeaveResult(nID, "0");
            default:
                return super.getDataFunction(what, arg1, arg2, obj);
        }
    }

    private AuditLeaveBean auditLeaveBean;

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        super.httpHandlerResultData(msg, result);
        String data = result.toString();
        switch (msg.what) {
            case LODE_DATA:
                // The whole result JSON is mapped onto AuditLeaveBean, so its field names must
                // match the response keys.
                auditLeaveBean = new Gson().fromJson(data, AuditLeaveBean.class);
                initView(auditLeaveBean);
                break;
            case AGREE:
                Toast.makeText(LeaveAuditingActivity.this, result.optString("vcResult"), Toast.LENGTH_LONG).show();
                finish();
                break;
            case DESAGREE:
                Toast.makeText(LeaveAuditingActivity.this, result.optString("vcResult"), Toast.LENGTH_LONG).show();
                finish();
                break;
        }
    }

    private void initView(AuditLeaveBean data) {
        tvName.setText(data.vcName);
        tvMeeting.setText(data.meetingName);
        tvTel.setText(data.vcTel);
        tvTime.setText(data.leaveTime);
        tvDescribe.setText(data.vcReason);
        // nStatus 0 shows the agree and disagree buttons and hides the stamp. 1 and 2 hide the
        // buttons but keep their space with INVISIBLE, and show the matching stamp. Any other
        // value leaves both views as they were.
        switch (data.nStatus) {
            case 0:
                llBottomBtn.setVisibility(View.VISIBLE);
                ivArgee.setVisibility(View.GONE);
                break;
            case 1:
                llBottomBtn.setVisibility(View.INVISIBLE);
                ivArgee.setVisibility(View.VISIBLE);
                ivArgee.setImageResource(R.drawable.iv_argee);
                break;
            case 2:
                llBottomBtn.setVisibility(View.INVISIBLE);
                ivArgee.setVisibility(View.VISIBLE);
                ivArgee.setImageResource(R.drawable.iv_disargee);
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.tv_disagree://不同意
                showdialog(DESAGREE);
                break;
            case R.id.tv_agree://同意
                showdialog(AGREE);
                break;
        }
    }

    /**
     * Nothing is sent until the user confirms: the progress dialog and the request start only in
     * onOkButton, and cancel or dismiss do nothing.
     */
    private void showdialog(final int type) {
        confirmAction("确定吗？", "确认", "取消", new ConfirmInterface() {
            @Override
            public void onOkButton() {
                DialogShow.showRoundProcessDialog(LeaveAuditingActivity.this);
                switch (type) {
                    case AGREE://同意
                        new Thread(new LoadDataThread(AGREE)).start();
                        break;
                    case DESAGREE://不同意
                        new Thread(new LoadDataThread(DESAGREE)).start();
                        break;
                }
            }

            @Override
            public void onCancelButton() {
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }


}

/*
 * Shows one audit request and lets the user approve or reject it. onCreate reads the request id
 * from the intent extra "nID", shows a progress dialog and starts a background load tagged
 * LODE_DATA. getDataFunction maps that tag, or AGREE or DESAGREE, to the matching HttpDataService
 * call, and httpHandlerResultData switches on the same tags. The loaded AuditBean is kept in
 * auditBean and fills the views. Its vcStepNo and vcAuditNo are reused by the approve and reject
 * requests, so those rely on the load having finished. Approve and reject each go through a
 * confirmation dialog and then close the screen with the server's vcResult message.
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
import cn.calvarex.party.bzhyparty.bean.AuditBean;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class AuditingActivity extends BaseActivity {



    /**
     * These view fields are package-visible so AuditingActivity_ViewBinding can fill them during
     * ButterKnife.bind; they are null until onCreate binds them.
     */
    TextView title;
    ImageButton topbarLeftImg;
    TextView topbarLeftText;
    ImageButton topbarRightImg;
    TextView topbarRightText;
    TextView tvName;
    TextView tvSex;
    TextView tvTel;
    TextView tvTime;
    TextView tvParty;
    TextView tvDescribe;
    LinearLayout llBottomBtn;
    TextView tvStatus;
    TextView tvDisagree;
    TextView tvAgree;

    ImageView ivArgee;
    /**
     * Audit id taken from the launching intent and sent with all three requests, including approve
     * and reject.
     */
    private String nID;
    /**
     * Request tags passed to LoadDataThread; getDataFunction and httpHandlerResultData switch on
     * these same values to choose the request and the result handling.
     */
    private static final int LODE_DATA = 100;
    private static final int AGREE = 101;
    private static final int DESAGREE = 102;
    private AuditBean auditBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing);
        ButterKnife.bind(this);
        initTitle();
        nID = getIntent().getStringExtra("nID");
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(LODE_DATA)).start();


    }

    private void initTitle() {
        title.setVisibility(View.VISIBLE);
        title.setText("审核通知");
        topbarLeftImg.setVisibility(View.VISIBLE);

    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int dataId, int pageIndex, int pageSize, Object data) {

        Map<String, JSONObject> jsonObjectMap;
        switch (dataId) {
            case LODE_DATA:
                jsonObjectMap = HttpDataService.handleAudit(nID);
                break;
            case AGREE:
                // Approve sends "1" as the decision value and reject sends "0". Both reuse the
                // step and audit numbers from the auditBean loaded earlier.
                jsonObjectMap = HttpDataService.resultAudit(nID, auditBean.vcStepNo, "1", auditBean.vcAuditNo);
                break;
            case DESAGREE:
                jsonObjectMap = HttpDataService.resultAudit(nID, auditBean.vcStepNo, "0", auditBean.vcAuditNo);
                break;
            default:
                jsonObjectMap = super.getDataFunction(dataId, pageIndex, pageSize, data);
                break;

        }
        return jsonObjectMap;


    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject response) {
        super.httpHandlerResultData(msg, response);
        String result = response.toString();

        switch (msg.what) {

            case LODE_DATA:
                // Parses the whole response into AuditBean and keeps it, because the approve and
                // reject requests read its fields.
                auditBean = new Gson().fromJson(result, AuditBean.class);
                initView(auditBean);
                return;
            case AGREE:
                Toast.makeText(this, response.optString("vcResult"), Toast.LENGTH_LONG).show();
                finish();
                return;
            case DESAGREE:

                Toast.makeText(this, response.optString("vcResult"), Toast.LENGTH_LONG).show();

                finish();
                return;


        }

        // Reached only for ids that no case above handles; each of those returns early.
        Toast.makeText(this, response.optString("vcResult"), Toast.LENGTH_LONG).show();


    }

    private void initView(AuditBean bean) {

        tvName.setText(bean.vcName);
        tvSex.setText(bean.vcSex);
        tvTel.setText(bean.vcTel);
        tvTime.setText(bean.dtApplication);
        tvParty.setText(bean.partyName);
        tvDescribe.setText(bean.vcStepName);//审批描述
        tvStatus.setText(bean.vcStepName);//审核状态
        // nStatus 0 shows the approve and reject buttons. Values 1 and 2 hide the buttons with
        // INVISIBLE, which keeps their space, and show the approved or rejected image instead. Any
        // other value leaves both views as the layout set them.
        switch (bean.nStatus) {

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


    /**
     * Click target for the back arrow and the two decision buttons, wired by the view binding. The
     * decision buttons only open a confirmation here; no request starts until it is accepted.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;

            case R.id.tv_disagree:
                showdialog(DESAGREE);

                break;
            case R.id.tv_agree:
                showdialog(AGREE);


                break;
        }
    }

    private void showdialog(final int type) {
        confirmAction("确定吗？", "确认", "取消", new ConfirmInterface() {

            @Override
            public void onOkButton() {
                // The progress dialog appears only after confirmation. The request then runs on a
                // new thread tagged with the chosen decision.
                DialogShow.showRoundProcessDialog(AuditingActivity.this);
                switch (type) {

                    case AGREE:
                        new Thread(new LoadDataThread(AGREE)).start();
                        break;
                    case DESAGREE:
                        new Thread(new LoadDataThread(DESAGREE)).start();
                        break;

                }

            }

            @Override
            public void onCancelButton() {

            }

            @Override
            public void onDismiss(DialogInterface arg0) {


            }
        });

    }
}

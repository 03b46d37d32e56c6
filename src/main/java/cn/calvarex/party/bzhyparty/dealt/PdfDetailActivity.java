/*
 * Shows the approval detail of a message's PDF in a web fragment and lets the user approve or
 * reject it. onCreate reads the message from the intent and starts a LoadDataThread with
 * GET_PDF_DETAIL. The same code picks the request in getDataFunction and the handling branch in
 * httpHandlerResultData. The parsed detail is kept in mPdfResponse. It decides which buttons show
 * and supplies the record id and registrant that the approval request sends, so approval can be
 * sent only after the detail has arrived. An approval response closes the screen, and every exit
 * reports RESULT_OK.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.entity.GetPdfResponse;
import cn.calvarex.party.bzhyparty.dealt.entity.PdfApprovalResponse;
import cn.calvarex.party.bzhyparty.fragment.WebFragment;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import java.util.Map;

import org.json.JSONObject;

public class PdfDetailActivity extends BaseActivity {
    private static final int MESSAGE_HTML = 0x71;
    /**
     * Null until initPdfDetail parses the detail response; the APPROVAL_PDF request reads it on
     * the worker thread.
     */
    private GetPdfResponse mPdfResponse;
    /**
     * Request codes: each value passed to LoadDataThread is also the switch key in getDataFunction
     * and in httpHandlerResultData, so the values must stay distinct.
     */
    private final int GET_PDF_DETAIL = 0x101;//获取pdf详细信息
    private final int APPROVAL_PDF = 0x102;//审核Pdf
    private WebFragment webFragment;
    TextView tvApproval;
    TextView tvReject;
    TextView tvHasApprovaled;
    TextView tvHasReject;
    private MessageEntity mMessageEntity;
    /**
     * Either "1" or "-1", written on the UI thread just before the approval thread starts and read
     * there by getDataFunction.
     */
    private String mApprovalResult;

    /**
     * Compared with the detail's approvalStatus, and sent as a string as the approval result.
     */
    private final int STATUS_APPROVAL = 1;
    private final int STATUS_REJECT = -1;
    private final String TAG = "MessageHtml";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_pdf_detail);
        ButterKnife.bind(this);
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.index_image_webview);
        Intent intent = getIntent();
        // The extra holds the message as a JSON string; its nId keys both the detail request and
        // the page URL.
        String messageEntity = intent.getExtras().getString("messageEntity");
        mMessageEntity = GsonUtil.fromJson(messageEntity, MessageEntity.class);
        //获取Pdf详细信息
        new Thread(new LoadDataThread(GET_PDF_DETAIL)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int i, int j, int k, Object obj) {
        switch (i) {
            case GET_PDF_DETAIL://获取pdf文件详细信息
                return HttpDataService.getMsgPdfDetail(String.valueOf(mMessageEntity.nId));
            case APPROVAL_PDF://审核pdf
                // Sends the approval record id, the chosen result and the registrant taken from
                // the detail response. Before that response, or when it has no record, nothing is
                // sent and the null map closes the progress dialog.
                if (mPdfResponse == null || mPdfResponse.result == null) return null;
                return HttpDataService.approvalMsgPdf(String.valueOf(mPdfResponse.result.approvalnId), mApprovalResult, mPdfResponse.result.vcRegister);
        }
        return super.getDataFunction(i, j, k, obj);
    }

    /**
     * Both approval buttons open the progress dialog before the request starts.
     * httpHandlerResultData closes it, or BaseActivity's handler when getDataFunction sends nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvApproval://同意
                DialogShow.showRoundProcessDialog(this);
                mApprovalResult = String.valueOf(STATUS_APPROVAL);
                new Thread(new LoadDataThread(APPROVAL_PDF)).start();
                break;
            case R.id.tvReject://拒绝
                DialogShow.showRoundProcessDialog(this);
                mApprovalResult = String.valueOf(STATUS_REJECT);
                new Thread(new LoadDataThread(APPROVAL_PDF)).start();
                break;
            // finish() is overridden, so leaving by the back view also reports RESULT_OK.
            case R.id.ivBack:
                finish();
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        switch (msg.what) {
            case GET_PDF_DETAIL://pdf详细信息
                String pdfResult = result.toString();
                Log.d(TAG, "--pdf详情----" + pdfResult);
                initPdfDetail(pdfResult);
                break;
            case APPROVAL_PDF://审核结果
                String checkResult = result.toString();
                Log.d(TAG, "--pdf审核结果----" + checkResult);
                // The dialog opened in onClick is closed before parsing, so it goes away whatever
                // the response code.
                DialogShow.closeDialog();
                getCheckResult(checkResult);
                break;
        }
    }

    /**
     * Any response ends the screen: code 0 shows a fixed success toast, any other code shows the
     * server's msg, then RESULT_OK is set and finish() runs.
     */
    private void getCheckResult(String checkResult) {
        PdfApprovalResponse response = GsonUtil.fromJson(checkResult, PdfApprovalResponse.class);
        //0是审核成功
        if (response.code == 0) {
            Toast.makeText(this, "审核成功", Toast.LENGTH_LONG).show();
        } else {
            //返回具体msg信息
            Toast.makeText(this, response.msg, Toast.LENGTH_LONG).show();
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void initPdfDetail(String pdfResult) {
        mPdfResponse = GsonUtil.fromJson(pdfResult, GetPdfResponse.class);

        // Code 1 only shows the server message; a result present in the same response is still
        // applied below.
        if (mPdfResponse.code == 1) {
            Toast.makeText(this, mPdfResponse.msg, Toast.LENGTH_LONG).show();
        }

        if (mPdfResponse.result != null) {
            // Status -1 hides both buttons and shows the rejected label, and 1 shows the approved
            // label instead; any other status, such as 0, leaves both buttons usable.
            if (mPdfResponse.result.approvalStatus == STATUS_REJECT) {//拒绝
                tvApproval.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvHasReject.setVisibility(View.VISIBLE);
            } else if (mPdfResponse.result.approvalStatus == STATUS_APPROVAL) {//同意
                tvApproval.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvHasApprovaled.setVisibility(View.VISIBLE);
            }

            // pdfUrl only decides whether to load. The page opened is MESSAGE_HTML with the
            // message id, so nId 42 gives MESSAGE_HTML + "?messageId=42".
            if (!TextUtils.isEmpty(mPdfResponse.result.pdfUrl)) {
                String url = HttpConstants.MESSAGE_HTML + "?messageId=%s";
                webFragment.loadUrl(String.format(url, mMessageEntity.nId));//加载pdf文件
            }
        }
    }

    @Override
    public void finish() {
        // Every call to finish, whether from back or after an approval response, passes RESULT_OK
        // with an empty intent to the caller.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }
}

/*
 * Lets a user submit a leave request for a meeting or training whose detail arrives through the
 * intent. onCreate decodes the ResultData JSON in INTENT_RESULT_DATA, lists its leaveContent rows,
 * and keeps it together with the INTENT_MODELES value. Submitting requires a non-blank reason.
 * REQUEEST_LEAVE then sends the item's nOriginId, the trimmed reason and the stored mModeles. The
 * response shows a toast and closes the screen with RESULT_OK.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.entity.AskForLeaveResponse;
import cn.calvarex.party.bzhyparty.dealt.entity.GetMeetingDetailResponse;
import cn.calvarex.party.bzhyparty.dealt.widget.ReadFormItem;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会议培训请假
 */
public class MeetingTrainingAskForLeaveActivity extends BaseActivity {

    /**
     * Extra keys callers use to pass the meeting detail as JSON and the modeles value; onCreate
     * reads both from getExtras().
     */
    public static final String INTENT_RESULT_DATA = "IntentResultData";
    public static final String INTENT_MODELES = "IntentModeles";
    private static final String TAG = "AskForLeave";
    LinearLayout llContainer;
    EditText etLeaveReason;
    private GetMeetingDetailResponse.ResultData mResultData;
    /**
     * Request id shared by LoadDataThread and the msg.what check in httpHandlerResultData.
     */
    private final int REQUEEST_LEAVE = 0x61;
    private String mModeles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_leave);
        ButterKnife.bind(this);
        mModeles= getIntent().getExtras().getString(INTENT_MODELES);
        GetMeetingDetailResponse.ResultData resultData = GsonUtil.fromJson(getIntent().getExtras().getString(INTENT_RESULT_DATA), GetMeetingDetailResponse.ResultData.class);
        mResultData = resultData;
        List<GetMeetingDetailResponse.ContentItemData> list = resultData.leaveContent;
        // The container is cleared before rows are added, so only this detail's rows show; a null
        // list leaves it empty.
        llContainer.removeAllViews();
        if (list == null) {
            return;
        }
        for (GetMeetingDetailResponse.ContentItemData item : list) {
            llContainer.addView(new ReadFormItem(this).setLabel(item.label).setContent(item.content));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_select:
                finish();
                break;
            case R.id.btSubmitLeave:
                // Whitespace-only reasons count as empty: "  " trims to "" and is refused with a
                // toast.
                if (TextUtils.isEmpty(etLeaveReason.getText().toString().trim())) {
                    Toast.makeText(this, "请输入请假原因", Toast.LENGTH_LONG).show();
                    return;
                }
                new Thread(new LoadDataThread(REQUEEST_LEAVE)).start();
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int function_id, int pageNum, int pageSize, Object data) {
        switch (function_id) {
            case REQUEEST_LEAVE:
                // The reason is read and trimmed again when the request is built, so the text sent
                // is the field's content at that moment.
                return HttpDataService.getMeetingAskLeave(String.valueOf(mResultData.nOriginId), etLeaveReason.getText().toString().trim(),mModeles);
        }
        return super.getDataFunction(function_id, pageNum, pageSize, data);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {
        // Every response, successful or not, sets RESULT_OK and closes the screen. Code 0 counts
        // as success, and other codes show the server's msg.
        if (msg.what == REQUEEST_LEAVE) {
            String content = json.toString();
            Log.d(TAG, "--请假结果----" + content);
            AskForLeaveResponse askForLeaveResponse = GsonUtil.fromJson(content, AskForLeaveResponse.class);
            if (askForLeaveResponse.code == 0) {
                Toast.makeText(this, "请假成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, askForLeaveResponse.msg, Toast.LENGTH_LONG).show();
            }
            setResult(RESULT_OK,new Intent());
            finish();
        }

    }
}

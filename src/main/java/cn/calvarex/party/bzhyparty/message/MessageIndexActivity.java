/*
 * Shows unread counts for three message categories and opens the matching list on a tap. Each
 * onResume starts a background count request, so the badges refresh whenever the screen comes back
 * to the front. The reply is parsed and each count is shown or hidden. onClick is attached to
 * three rows by the binding class. It opens MessageNoticeActivity with a module type string, or
 * WaitHandleActivity for the third row.
 */
package cn.calvarex.party.bzhyparty.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.message.entity.MessageCountResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class MessageIndexActivity extends BaseActivity {
    /**
     * One action code is used three times: for the request started in onResume, in the
     * getDataFunction case and in the reply branch.
     */
    private static final int GET_MESSAGE_COUNT = 3;
    private final String TAG = "MessageIndex";

    TextView tvMsgSysCount;
    TextView tvMsgMeetCount;
    TextView tvMsgWaitCount;

    @Override
    protected void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_index);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取未读消息数量
        new Thread(new LoadDataThread(GET_MESSAGE_COUNT)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int actionCode, int indexCode, int arg2, Object obj) {
        switch (actionCode) {
            case GET_MESSAGE_COUNT:
                return HttpDataService.getMessageCount2();
            default:
                return super.getDataFunction(actionCode, indexCode, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        String json = null;
        switch (msg.what) {
            case GET_MESSAGE_COUNT:
                json = jsonObject.toString();
                Log.d(TAG, "---未读消息数量回文----" + json);
                // The parsed counts are applied without checking a result field, and each badge is
                // updated even when its count is zero.
                MessageCountResponse messageCountResponse = new Gson().fromJson(json, MessageCountResponse.class);
                setMessageCount(tvMsgSysCount, messageCountResponse.nSystem);
                setMessageCount(tvMsgMeetCount, messageCountResponse.nMeet);
                setMessageCount(tvMsgWaitCount, messageCountResponse.nBacklog);
                break;
        }
    }

    /**
     * This is not an override; the binding class attaches it to the three rows. Ids without a case
     * do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSysMsg:
                // 系统消息
                goCheckMsgList("1");
                break;
            case R.id.rlMeetingMsg:
                // 会议通知
                goCheckMsgList("2");
                break;
            case R.id.rvWaitMsg:
                // 待办事项
                startActivity(new Intent(this, WaitHandleActivity.class));
                break;
        }
    }

    /**
     * The module type travels as a string extra. MessageNoticeActivity parses it back to an
     * integer to choose its title, so it must be numeric.
     */
    private void goCheckMsgList(String sModuleType) {
        Intent intent = new Intent(this, MessageNoticeActivity.class);
        intent.putExtra(MessageNoticeActivity.INTENT_MODULE_TYPE, sModuleType);
        startActivity(intent);
    }

    /**
     * A count of 0 hides the badge instead of showing "0". Any other value, negative ones
     * included, is shown as text.
     */
    private void setMessageCount(TextView textView, int messageCount) {
        if (messageCount == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(messageCount));
        }
    }
}

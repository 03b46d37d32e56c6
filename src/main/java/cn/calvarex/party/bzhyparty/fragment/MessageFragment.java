package cn.calvarex.party.bzhyparty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.message.MessageNoticeActivity;
import cn.calvarex.party.bzhyparty.message.WaitHandleActivity;
import cn.calvarex.party.bzhyparty.message.entity.MessageCountResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class MessageFragment extends BaseFragment {
    private static final int GET_MESSAGE_COUNT = 3;

    TextView tvMsgSysCount;
    TextView tvMsgMeetCount;
    TextView tvMsgWaitCount;

    private final String TAG = "MessageIndex";

    public MessageFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message_index, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取所有未读消息总数
        new Thread(new LoadDataThread(GET_MESSAGE_COUNT)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            // 获取所有未读消息总数
            case GET_MESSAGE_COUNT: {
                return HttpDataService.getMessageCount2();
            }
            default: {
                return super.getDataFunction(what, arg1, arg2, obj);
            }
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject data) {
        switch (msg.what) {
            case GET_MESSAGE_COUNT:
                String jsonData = data.toString();
                Log.d(TAG, "---未读消息数量回文----" + jsonData);
                Gson gson = new Gson();
                MessageCountResponse messageCountResponse = gson.fromJson(jsonData, MessageCountResponse.class);
                setMessageCount(tvMsgSysCount, messageCountResponse.nSystem);
                setMessageCount(tvMsgMeetCount, messageCountResponse.nMeet);
                setMessageCount(tvMsgWaitCount, messageCountResponse.nBacklog);
                MainActivity activity = (MainActivity) getActivity();
                activity.setMsgTotalCount(messageCountResponse.nAll);
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSysMsg:
                goCheckMsgList("1");
                break;
            case R.id.rlMeetingMsg:
                goCheckMsgList("2");
                break;
            case R.id.rvWaitMsg:
                Intent intent = new Intent(getActivity(), WaitHandleActivity.class);
                startActivity(intent);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * 获取对应的消息List
     *
     * @param moduleType
     */
    private void goCheckMsgList(String moduleType) {
        Intent intent = new Intent(getActivity(), MessageNoticeActivity.class);
        intent.putExtra("IntentModuleType", moduleType);
        startActivity(intent);
    }

    /**
     * countflag ：未读条数，0时隐藏，超过99显示省略号
     */
    private void setMessageCount(TextView textView, int countflag) {
        if (countflag == 0) {
            textView.setVisibility(View.GONE);
        } else if (countflag > 0 && countflag <= 99) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(countflag));
        } else if (countflag > 99) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("···");
        }
    }
}

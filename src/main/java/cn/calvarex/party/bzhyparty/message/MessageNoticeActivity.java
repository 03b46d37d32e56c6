/*
 * Lists messages of one module type page by page, lets the user clear that type's unhandled
 * messages, and reloads after a detail screen returns RESULT_OK. The module type comes from the
 * launching intent as a numeric string; it sets the title and is sent with every request. The
 * footer starts a fetch of mCurrentPage, and the reply appends rows, then either advances the page
 * or ends paging. Clearing and returning from a detail screen both reset the adapter and paging
 * state and reload from page one.
 */
package cn.calvarex.party.bzhyparty.message;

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
import cn.calvarex.party.bzhyparty.dealt.MessageHandleFilter;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.message.entity.MessageNoticeResponse;
import cn.calvarex.party.bzhyparty.message.entity.RemoveUnhandleMsgResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class MessageNoticeActivity extends BaseActivity implements MessageNoticeAdapter.OnMessageClickListener, View.OnClickListener {

    private final String TAG = "MessageNotice";

    public static final String INTENT_MODULE_TYPE = "IntentModuleType";
    /**
     * Request code for detail screens. onActivityResult reloads only for this code together with
     * RESULT_OK.
     */
    public static final int REUEST_REFRESH = 0X1001;

    private int mCurrentPage = 1;
    private int PAGE_SIZE = 20;
    private MessageNoticeAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True while a list fetch is in flight, so footer callbacks return early instead of starting
     * another.
     */
    private boolean mIsRequest = false;
    /**
     * Set to false by a short page. The reset paths set it back to true.
     */
    private Boolean mCanLoadMore = true;
    RecyclerView rvMeetingNotice;
    TextView tvMsgTitle;

    private static final int GET_MESSAGE_LIST = 31;
    private static final int REMOVE_UNHNADLE_MSG = 32;

    private String mModuleType;

    @Override
    protected void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        ButterKnife.bind(this);
        // The extras and the string must be present and numeric, or Integer.valueOf throws. A
        // value outside 1 to 3 leaves the title as laid out.
        mModuleType = getIntent().getExtras().getString(INTENT_MODULE_TYPE);
        switch (Integer.valueOf(mModuleType)) {
            case 1:
                tvMsgTitle.setText("系统消息");
                break;
            case 2:
                tvMsgTitle.setText("会议通知");
                break;
            case 3:
                tvMsgTitle.setText("待办事项");
                break;
        }
        mAdapter = new MessageNoticeAdapter(this);
        // Enables the unread dot for rows whose status is 0.
        mAdapter.showRed(true);
        rvMeetingNotice.setAdapter(mAdapter);
        mAdapter.registerMessageClickListener(this);
        mLoadMoreWrapper = LoadMoreWrapper.with(mAdapter)
                .setLoadMoreEnabled(true)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        if (mIsRequest) return;
                        mIsRequest = true;
                        // When paging has ended, the footer is disabled and redrawn instead of
                        // fetching.
                        if (mCanLoadMore) {
                            new Thread(new LoadDataThread(GET_MESSAGE_LIST)).start();
                        } else {
                            enabled.setLoadMoreEnabled(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        mLoadMoreWrapper.into(rvMeetingNotice);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivHandleMsg).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHandleMsg:
                // Opens a progress dialog that the REMOVE_UNHNADLE_MSG reply branch closes.
                DialogShow.showRoundProcessDialog(this);
                new Thread(new LoadDataThread(REMOVE_UNHNADLE_MSG)).start();
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int actionCode, int indexCode, int arg2, Object obj) {
        switch (actionCode) {
            case GET_MESSAGE_LIST:
                // Page and size are sent as strings along with the module type; after two full
                // pages, for example, this asks for page 3 with size 20.
                return HttpDataService.getMessage2(String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE), mModuleType);
            case REMOVE_UNHNADLE_MSG:
                return HttpDataService.removeUnhandleMsg(mModuleType);
            default:
                return super.getDataFunction(actionCode, indexCode, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        String json = null;
        switch (msg.what) {
            case GET_MESSAGE_LIST:
                json = jsonObject.toString();
                mIsRequest = false;
                // Rows are appended only when result is 1. A short page, such as 12 of 20, ends
                // paging; a full page advances mCurrentPage.
                MessageNoticeResponse messageNoticeResponse = new Gson().fromJson(json, MessageNoticeResponse.class);
                if (messageNoticeResponse.result == 1) {
                    mAdapter.addDatas(messageNoticeResponse.messageList);
                    if (messageNoticeResponse.messageList.size() < PAGE_SIZE) {
                        mCanLoadMore = false;
                    } else {
                        mCurrentPage++;
                    }
                }
                break;
            case REMOVE_UNHNADLE_MSG:

                // The dialog is closed first. The toast then shows whatever vcResult the server
                // returned, and the list reloads from page one.
                DialogShow.closeDialog();
                json = jsonObject.toString();
                Log.d(TAG, "---一键清除未处理消息的回文---" + json);
                RemoveUnhandleMsgResponse removeUnhandleMsg = GsonUtil.fromJson(json, RemoveUnhandleMsgResponse.class);
                Toast.makeText(this, removeUnhandleMsg.vcResult, Toast.LENGTH_LONG).show();
                // 重新加载消息列表
                mAdapter.reset();
                mCurrentPage = 1;
                mIsRequest = false;
                mCanLoadMore = true;
                mLoadMoreWrapper.setLoadMoreEnabled(true);
                // mIsRequest is set after the thread starts, so footer callbacks during this
                // reload return early.
                new Thread(new LoadDataThread(GET_MESSAGE_LIST)).start();
                mIsRequest = true;
                break;
        }
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, or without RESULT_OK, leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == REUEST_REFRESH) {
            mAdapter.reset();
            mCurrentPage = 1;
            mIsRequest = false;
            mCanLoadMore = true;
            mLoadMoreWrapper.setLoadMoreEnabled(true);
            new Thread(new LoadDataThread(GET_MESSAGE_LIST)).start();
            mIsRequest = true;
        }
    }

    /**
     * MessageHandleFilter builds the intent for the detail screen. Starting it for a result lets
     * onActivityResult reload the list when the screen reports RESULT_OK.
     */
    @Override
    public void onMessageClick(MessageEntity messageEntity) {
        Intent messageDetailIntent=
                MessageHandleFilter.getHandleMessageIntent(this,messageEntity);
        startActivityForResult(messageDetailIntent, REUEST_REFRESH);
    }
}

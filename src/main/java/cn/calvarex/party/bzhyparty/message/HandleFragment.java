/*
 * Shows a paged list of to-do messages, filtered by a handle status that is read from the fragment
 * arguments. initView wires up the adapter and a load-more footer. Reaching the footer starts a
 * background request for mCurrentPage, and the JSON reply is parsed and appended to the list.
 * mCurrentPage, mIsRequest and mCanLoadMore are shared by the footer listener, refresh and the
 * reply handler, and refresh resets all three before fetching page one again. A row click casts
 * the host activity to WaitHandleActivity, so the fragment must live in that activity.
 */
package cn.calvarex.party.bzhyparty.message;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.message.entity.MessageNoticeResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

/**
 * 待办事项
 */
public class HandleFragment extends BaseFragment {
    private final String TAG = "MessageNotice";

    /**
     * Next page to request. It starts at 1 and only advances after a full page arrives.
     */
    private int mCurrentPage = 1;
    private int PAGE_SIZE = 20;
    private MessageNoticeAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True while a list request is outstanding, so repeated footer callbacks don't start a second
     * fetch. The list reply clears it.
     */
    private boolean mIsRequest = false;
    /**
     * Becomes false once a reply holds fewer than PAGE_SIZE items, which marks the list as
     * exhausted.
     */
    private Boolean mCanLoadMore = true;
    RecyclerView rvMsg;
    /**
     * Values for the status argument. The chosen value is sent as the status parameter of every
     * list request.
     */
    public static final int ALREADY_HANDLE=0X01;
    public static final int WAIT_HANDLE=0X00;
    public static final int INTENT_REQUEST_HANDLE = 0X1002;

    public static final String ARGUMENT_MESSAGE_STATUS="ArgumentMessageStatus";

    private static final int GET_MESSAGE_LIST = 31;

    /**
     * Defaults to WAIT_HANDLE, but initView always overwrites it from the arguments.
     */
    private int nMessageStatus=WAIT_HANDLE;

    /**
     * Stores the status in the arguments for initView to read back. An instance created without
     * this factory has no arguments, so getArguments() returns null and initView fails.
     */
    public static HandleFragment getInstance(int messageHandleStatus){
        HandleFragment handleFragment=new HandleFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(ARGUMENT_MESSAGE_STATUS,messageHandleStatus);
        handleFragment.setArguments(bundle);
        return handleFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view has to be inflated before binding so the binder can find rvMsg in it. rvMsg
        // stays null until this runs.
        View view=inflater.inflate(R.layout.fragment_wait_handle,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Empties the rows, returns to page 1, re-enables the footer and fetches the first page.
     * mIsRequest is set after the thread starts, so footer callbacks during the fetch return
     * early.
     */
    public void refresh() {
        mAdapter.reset();
        mCurrentPage = 1;
        mIsRequest = false;
        mCanLoadMore = true;
        mLoadMoreWrapper.setLoadMoreEnabled(true);
        new Thread(new LoadDataThread(GET_MESSAGE_LIST)).start();
        mIsRequest = true;
    }

    private void initView() {
        nMessageStatus=getArguments().getInt(ARGUMENT_MESSAGE_STATUS);
        mAdapter = new MessageNoticeAdapter(getActivity());
        rvMsg.setAdapter(mAdapter);
        mAdapter.registerMessageClickListener(new MessageNoticeAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(MessageEntity messageEntity) {
                ((WaitHandleActivity) getActivity()).checkMsgDetail(messageEntity);
            }
        });
        // The wrapper adds a footer that calls onLoadMore when the end is reached. into() installs
        // the wrapper on rvMsg in place of the bare adapter set just above.
        mLoadMoreWrapper = LoadMoreWrapper.with(mAdapter)
                .setLoadMoreEnabled(true)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The guard is taken before the decision. When paging has ended, the
                        // footer is disabled and the list redrawn instead of fetching.
                        if (mIsRequest) return;
                        mIsRequest = true;
                        if (mCanLoadMore) {
                            new Thread(new LoadDataThread(GET_MESSAGE_LIST)).start();
                        } else {
                            enabled.setLoadMoreEnabled(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        mLoadMoreWrapper.into(rvMsg);
    }


    /**
     * Builds the request for the action code that was started. Page, size and status go as
     * strings: after one full page, for example, it asks for page 2 with size 20.
     */
    @Override
    protected Map<String, JSONObject> getDataFunction(int actionCode, int indexCode, int arg2, Object obj) {
        switch (actionCode) {
            case GET_MESSAGE_LIST:
                return HttpDataService.getHandleMessage2(String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE), String.valueOf(nMessageStatus));
            default:
                return super.getDataFunction(actionCode, indexCode, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        String json=null;
        switch (msg.what){
            case GET_MESSAGE_LIST:
                json=jsonObject.toString();
                mIsRequest = false;
                // Rows are appended only when result is 1. A short page, say 7 of 20, ends paging;
                // a full page of 20 moves mCurrentPage on, so the next load asks for the following
                // page.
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
        }

    }
}

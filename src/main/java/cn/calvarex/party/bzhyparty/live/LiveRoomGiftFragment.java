/*
 * Shows the gift list of one live room session in a vertical RecyclerView and, while the session
 * is live, polls the server for it on a timer. getInstance packs the room id, hour id, polling
 * interval in seconds and status into the arguments. initView reads them back, builds the adapter
 * only when an hour id is present, and starts the Timer only when the status is 1. Each tick calls
 * getDataFunction on the timer thread, stores the map in the inherited result field and posts a
 * GET_GIFT message to httpHandler. httpHandlerResultData handles that code by parsing with Gson
 * and appending to the adapter.
 */
package cn.calvarex.party.bzhyparty.live;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.LiveFlowerListResponse;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.display.DisplayUtil;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LiveRoomGiftFragment extends BaseFragment implements LiveGiftAdapter.OnAddItemListener {

    RecyclerView rvGift;
    public static final String ARGUMENT_LIVE_MSG_INTERVAL = "ArgumentLiveMsgInterval";
    public static final int GET_GIFT = 0x701;
    public static final String TAG = "Gift";
    private LiveGiftAdapter mAdapter;
    private Integer mInterval;
    private int mScreenContainNum; //当前屏幕容纳条数
    private Timer mTimer; //定时器
    private Integer mLiveRoomId;
    private Integer mLiveHourId;
    public static final String ARGUMENT_LIVE_ROOM_ID = "ArgumentLiveRoomId";
    public static final String ARGUMENT_LIVE_HOUR_ID = "ArgumentLiveHourId";
    public static final String ARGUMENT_LIVE_STATUS = "ArgumentLiveStatus";
    private Integer mLiveStatus;
    private CompositeDisposable mCompositeDisposable;

    /**
     * liveHourId may be null and is stored as -1, the marker initView checks before skipping
     * setup; the other three are unboxed by putInt, so passing null for any of them throws
     * NullPointerException.
     */
    public static LiveRoomGiftFragment getInstance(Integer liveRoomId, Integer liveHourId,
                                                   Integer interval, Integer liveStatus) {
        final LiveRoomGiftFragment fragment = new LiveRoomGiftFragment();
        final Bundle args = new Bundle();
        args.putInt(ARGUMENT_LIVE_ROOM_ID, liveRoomId);
        args.putInt(ARGUMENT_LIVE_HOUR_ID, liveHourId == null ? -1 : liveHourId);
        args.putInt(ARGUMENT_LIVE_MSG_INTERVAL, interval);
        args.putInt(ARGUMENT_LIVE_STATUS, liveStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_gift, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        this.mLiveRoomId = getArguments().getInt(ARGUMENT_LIVE_ROOM_ID);
        Log.d(TAG, "---mLiveRoomId---" + mLiveRoomId);
        this.mLiveHourId = getArguments().getInt(ARGUMENT_LIVE_HOUR_ID);
        Log.d(TAG, "---mLiveHourId---" + mLiveHourId);
        this.mInterval = getArguments().getInt(ARGUMENT_LIVE_MSG_INTERVAL);
        Log.d(TAG, "----mInterval----" + mInterval);
        this.mLiveStatus = getArguments().getInt(ARGUMENT_LIVE_STATUS);
        Log.d(TAG, "---mLiveStatus----" + mLiveStatus);
        //如果没有直播，就不设置
        if (null == mLiveHourId || -1 == mLiveHourId) {
            return;
        }
        // Counts the 40 dp rows that fit below a 374 dp band, using integer division: if the
        // screen is 1920 px and dp2px gives 1122 and 120, then (1920 - 1122) / 120 = 798 / 120 =
        // 6.
        mScreenContainNum = (DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dp2px(getActivity(), 374))
                / DisplayUtil.dp2px(getActivity(), 40);
        Log.d(TAG, "---当前能够容纳的条数----" + mScreenContainNum);
        mAdapter = new LiveGiftAdapter(getActivity(), mScreenContainNum,this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rvGift.setLayoutManager(linearLayoutManager);
        rvGift.setAdapter(mAdapter);
        // Any other status leaves the list set up but empty, and this fragment sends no request.
        if (null != mLiveStatus && 1 == mLiveStatus) {
            initMsgRefreshAndPresent(); //直播进行中
        }
    }

    /*定时器请求数据*/
    private void initMsgRefreshAndPresent() {
        // Daemon timer with zero delay, so the first fetch runs at once and then repeats every
        // mInterval seconds; an interval of 5 gives a 5000 ms period. Because task is one shared
        // TimerTask and a Timer refuses a task that is already scheduled, this runs at most once
        // per fragment instance.
        mTimer = new Timer(true);
        mTimer.schedule(task, 0, mInterval * 1000);
    }

    @Override
    public void onAddSingleItem() {
        // Called back by the adapter; scrolls to the last position so the newest appended entry
        // comes into view.
        RecyclerView.LayoutManager layoutManager = rvGift.getLayoutManager();
        layoutManager.smoothScrollToPosition(rvGift, null, mAdapter.getItemCount() - 1);
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // Runs on the timer thread, so the HttpDataService call stays off the main thread; codes
        // other than GET_GIFT fall through to the base class.
        switch (what) {
            case GET_GIFT:
                return HttpDataService.getFlowersList(mLiveHourId, mLiveRoomId);
        }
        return super.getDataFunction(what, arg1, arg2, obj);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        // Only a reply with code 0 and a non-empty result is appended; anything else is dropped,
        // and this method never clears the list, so each poll adds to it.
        String jsonStr = result.toString();
        Log.d(TAG, "---json---" + jsonStr);
        switch (msg.what) {
            case GET_GIFT:
                Gson gson = new Gson();
                LiveFlowerListResponse response = gson.fromJson(jsonStr, LiveFlowerListResponse.class);
                if (response.code == 0 && null != response.result && response.result.size() > 0) {
                    mAdapter.addDatas(response.result); //获取列表数据
                }
                break;
        }
    }

    public void stopTimer() {
        // The null check covers the cases where initView returned early or the status was not 1,
        // so no Timer was made.
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so no later tick posts into a destroyed fragment; a
        // tick that is already running may still finish.
        if (null != mTimer) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private TimerTask task = new TimerTask() {
        public void run() {
            // The message carries no payload (obj is null), so the fetched map is written to
            // result before the message is sent.
            result = getDataFunction(GET_GIFT, 0, 0, null);
            Message message = httpHandler.obtainMessage(GET_GIFT, 0, 0, null);
            httpHandler.sendMessage(message);
        }
    };
}

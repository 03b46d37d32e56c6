/*
 * Runs a single live-room screen: it loads the room's details, plays, previews or shows the end of
 * the stream, shows online, flower and like counts, and lets the user like the room and send
 * flowers. Every server call goes through a request code: a LoadDataThread or the timer task uses
 * it to reach getDataFunction, and httpHandlerResultData switches on the same code to apply the
 * JSON reply. The detail reply starts everything else: initLive sets up the player and the
 * polling, then initTabAndFragments builds the pages. Polling ends when refreshReapNum sees the
 * live is no longer running, or in onDestroy.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.LiveGiftResponse;
import cn.calvarex.party.bzhyparty.bean.LiveInfoData;
import cn.calvarex.party.bzhyparty.bean.LiveInfoResponse;
import cn.calvarex.party.bzhyparty.bean.LiveReapNumData;
import cn.calvarex.party.bzhyparty.bean.LiveReapNumResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.vodplayerview.listener.LockPortraitListener;
import cn.calvarex.party.bzhyparty.vodplayerview.view.tipsview.ErrorView;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;

import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 直播间界面，集成视频播放、介绍和打赏
 */
public class LiveRoomActivity extends BaseActivity {
    public static final String TAG = "LiveRoom";

    /**
     * Bundle key for the room id that the caller puts in the start intent; initView reads it.
     */
    public static final String INTENT_LIVE_ROOM_ID = "IntentLiveRoomId"; // intent传递的直播间Id

    /**
     * Request codes. getDataFunction and httpHandlerResultData both switch on them, so a new code
     * needs a case in each.
     */
    public static final int GET_LIVE_INFO_DETAIL = 769; // 获取直播详情
    public static final int GET_LIVE_REAP_NUM = 770; // 获取观看人数等数据
    public static final int COLLECT = 771; // 收藏
    public static final int GIVE_GIFT = 772; // 送花
    public static final int UPDATE_FLLOWERS = 773; // 退出直播间时，更新总花数量
    /**
     * Sent only from refreshReapNum when a live ends. httpHandlerResultData has no case for it, so
     * its reply leaves the screen open.
     */
    public static final int UPDATE_FLLOWERS_WHEN_OVER = 774; // 直播结束，用户退出直播间时，更新总花数量

    AliyunVodPlayerView liveView; // 视频播放器
    LinearLayout llBottom;
    RelativeLayout rlLiveBottom; // 视频播放底图，和封面
    TextView tvLiveStatus; // 直播提示文字
    LiveTabGroup roomLiveTabGroup;
    ViewPager viewPagerLiveRoom;
    TextView tvLiveTitle;
    TextView tvLiveGroupName;
    TextView tvOnlineNum;
    TextView tvLikeNum;
    TextView tvFlowerNum;
    RelativeLayout rlGift; // 送礼按钮布局
    ImageView ivGift; // 送礼按钮
    LinearLayout llCollect; // 关注按钮布局
    ImageView ivCollect; // 关注按钮
    TextView tvOwnFlowerNum;
    FlowerGiftView flowerGiftView;
    ImageView ivLiveFullScreen; // 切换到全屏

    private LiveRoomIntroFragment mLiveRoomIntroFragment; // 视频简介
    private LiveRoomRecordFragment mLiveRoomRecordFragment; // 回放视频
    private LiveRoomGiftFragment mLiveRoomGiftFragment; // 送礼物

    private Integer mLiveRoomId; // 直播间ID，列表的时候带过来
    /**
     * Taken from the detail reply before initLive runs; the like and flower requests send it.
     */
    private Integer mLiveHourId; // 当次直播Id
    private LiveInfoData mLiveInfo;
    /**
     * Set when a flower request starts and cleared when its reply arrives, so a second tap before
     * then is refused.
     */
    private boolean mIsSendingFlower = false;

    private CompositeDisposable mCompositeDisposable; //在合适的时机解除所有订阅
    /**
     * Created only when the live has a current hour id; refreshReapNum cancels it when the live
     * ends, and onDestroy cancels it too.
     */
    private Timer mTimer; // 定时任务器

    /**
     * Matched in onActivityResult to refresh the counts when the full-screen page returns.
     */
    public static final int REQUEST_CODE_FULL_SCREEN = 0x11;

    /**
     * Click handler for every bound view. A flower is sent only when the user's own count, read
     * back from tvOwnFlowerNum, is above zero and no send is in progress.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTest: {
                // 测试按钮，模拟直播结束
                LiveReapNumData data = new LiveReapNumData();
                // Status 2 takes the ended branch of refreshReapNum; likeNum stays null and is
                // shown as "0".
                data.peopleOnline = 0;
                data.flowerNum = 0;
                data.flowerNum = 0;
                data.liveStatus = 2;
                refreshReapNum(data);
                break;
            }
            case R.id.ivLiveFullScreen:
                // 切换到全屏直播播放页面
                if (mLiveInfo != null) {
                    // Hands the whole LiveInfoData to the full-screen page as a JSON string, not
                    // as separate extras.
                    Intent intent = new Intent(this, TestLiveActivity.class);
                    intent.putExtra("IntentLiveInfo", new Gson().toJson(mLiveInfo));
                    startActivityForResult(intent, REQUEST_CODE_FULL_SCREEN);
                }
                break;
            case R.id.left_select:
                onBackPressed();
                break;
            case R.id.llCollect:
                // 点赞操作
                new Thread(new LoadDataThread(COLLECT)).start();
                break;
            case R.id.rlGift:
                // 送花操作
                if (Integer.valueOf(tvOwnFlowerNum.getText().toString()) > 0 && !mIsSendingFlower) {
                    // 有鲜花是可以送的
                    new Thread(new LoadDataThread(GIVE_GIFT)).start();
                    // Cleared in the GIVE_GIFT branch of httpHandlerResultData, whether or not the
                    // send succeeded.
                    mIsSendingFlower = true;
                } else {
                    Toast.makeText(this, "鲜花数量不足", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so a missing extra becomes room id 0, not
     * null.
     */
    private void initView() {
        mLiveRoomId = getIntent().getExtras().getInt(INTENT_LIVE_ROOM_ID);
        liveView.setControlBarCanShow(false); // 不可显示控制面板
        liveView.setTitleBarCanShow(false); // 不可显示标题栏
        liveView.setLockPortraitMode(new LockPortraitListener() {
            @Override
            public void onLockScreenMode(int mode) {
            }
        });
        // 获取直播详情
        new Thread(new LoadDataThread(GET_LIVE_INFO_DETAIL)).start();
    }

    /**
     * Runs off the main thread and returns the raw server reply for a request code. givePresent
     * takes type 2 for a like and type 1 for a flower. Both flower updates send the count now
     * shown in tvOwnFlowerNum, so the server receives the local value, including the flowers added
     * every five minutes.
     */
    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object object) {
        switch (what) {
            case GET_LIVE_INFO_DETAIL:
                // 获取直播详情
                return HttpDataService.getLiveRoomInfo(mLiveRoomId);
            case GET_LIVE_REAP_NUM:
                // 获取在线人数、点赞数等信息
                return HttpDataService.getReapNum(mLiveRoomId);
            case COLLECT:
                // 收藏
                return HttpDataService.givePresent(2, mLiveHourId, mLiveRoomId);
            case GIVE_GIFT:
                // 送花
                return HttpDataService.givePresent(1, mLiveHourId, mLiveRoomId);
            case UPDATE_FLLOWERS:
                // 更新花
                return HttpDataService.updateFlowers(Integer.valueOf(tvOwnFlowerNum.getText().toString().trim()), mLiveInfo.liveHourId);
            case UPDATE_FLLOWERS_WHEN_OVER:
                // 更新花
                return HttpDataService.updateFlowers(Integer.valueOf(tvOwnFlowerNum.getText().toString().trim()), mLiveInfo.liveHourId);
        }
        return super.getDataFunction(what, arg1, arg2, object);
    }

    /**
     * Applies each reply on the handler. A reply is used only when its code is 0; the detail case
     * also needs a non-null result.
     */
    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        String json = jsonObject.toString();
        switch (msg.what) {
            case GET_LIVE_INFO_DETAIL:
                Log.d(TAG, "获取直播详情---json---" + json);
                LiveInfoResponse liveInfoResponse = new Gson().fromJson(json, LiveInfoResponse.class);
                if (liveInfoResponse.code == 0 && liveInfoResponse.result != null) {
                    mLiveHourId = liveInfoResponse.result.liveHourId;
                    initLive(liveInfoResponse.result);
                    // Must come after initLive, which sets mLiveInfo; refreshReapNum reads
                    // mLiveInfo and also calls into the gift fragment created here.
                    initTabAndFragments(liveInfoResponse.result);
                }
                break;

            case GET_LIVE_REAP_NUM:
                Log.d(TAG, "获取在线数据---json---" + json);
                LiveReapNumResponse liveReapNumResponse = new Gson().fromJson(json, LiveReapNumResponse.class);
                if (liveReapNumResponse.code == 0) {
                    refreshReapNum(liveReapNumResponse.result);
                }
                break;

            case COLLECT:
                Log.d(TAG, "收藏结果---json---" + json);
                LiveGiftResponse collectresponse = new Gson().fromJson(json, LiveGiftResponse.class);
                if (collectresponse.code == 0) {
                    ivCollect.setImageResource(R.drawable.icon_zan_sel);
                    // Disabling the button stops a second like, and the count is then fetched
                    // again to show the new total.
                    llCollect.setClickable(false);
                    new Thread(new LoadDataThread(GET_LIVE_REAP_NUM)).start();
                }
                break;

            case GIVE_GIFT:
                Log.d(TAG, "送礼物结果---json---" + json);
                mIsSendingFlower = false;
                LiveGiftResponse giftResponse = new Gson().fromJson(json, LiveGiftResponse.class);
                if (giftResponse.code == 0) {
                    flowerGiftView.showQueryHint("送上鲜花一枚", 400, 400, 1000);
                    int ownSendFlower = Integer.valueOf(tvOwnFlowerNum.getText().toString());
                    // The count goes down only after the server accepts the send. For example, a
                    // count of 3 becomes 2.
                    tvOwnFlowerNum.setText(String.valueOf(ownSendFlower - 1));
                    new Thread(new LoadDataThread(GET_LIVE_REAP_NUM)).start();
                } else {
                    flowerGiftView.showQueryHint(giftResponse.msg, 400, 400, 1000);
                }
                break;

            case UPDATE_FLLOWERS:
                Log.d(TAG, "更新礼物数量结果---json---" + json);
                // This reply is how the back key finally closes the screen; the code is not
                // checked, so the screen closes even if the update failed.
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Every way out of this screen reports RESULT_OK with an empty intent to the caller.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    // 介绍（一次性）、回放（一次性）、直播消息（定时更新）
    // 送礼一次更新，退出时更新，所以做定时器，然后退出时撤销
    // -----第一次进入，立刻更新显示所有数据
    // -----后续每隔20秒更新在线等信息
    private void initLive(LiveInfoData liveInfo) {
        mLiveInfo = liveInfo;
        tvLiveTitle.setText(liveInfo.liveName);
        // A missing status is treated as live (1). Values other than 0, 1 and 2 match no branch
        // below, so the player and status text are left alone.
        if (liveInfo.liveStatus == null) {
            liveInfo.liveStatus = 1;
        }
        if (liveInfo.liveStatus == 0) {
            Log.d(TAG, "正在预告状态");
            // 设置预告画面
            liveView.setCoverUri(liveInfo.imgUrl);
            rlLiveBottom.setVisibility(View.VISIBLE);
            tvLiveGroupName.setText(liveInfo.liveGroupName);
            // In preview, the status line shows the start time.
            tvLiveStatus.setText(liveInfo.liveStartTime);

        } else if (liveInfo.liveStatus == 1) {
            Log.d(TAG, "正在直播状态");
            rlLiveBottom.setVisibility(View.VISIBLE);
            // 开始播放
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(liveInfo.sdPullInfo);
            tvLiveGroupName.setText(liveInfo.liveGroupName);
            liveView.setLocalSource(urlSource);
            ivLiveFullScreen.setVisibility(View.VISIBLE);
            // 加载流的时候出错后，重新加载流
            liveView.getTipsView().setOnRetryClickListener(new ErrorView.OnRetryClickListener() {

                @Override
                public void onRetryClick() {
                    Log.d(TAG, "重新加载直播流---");
                    // A retry builds a new source from the same pull URL as the first play.
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(liveInfo.sdPullInfo);
                    liveView.setLocalSource(urlSource);
                }
            });

        } else if (liveInfo.liveStatus == 2) {
            Log.d(TAG, "正在结束状态");
            // 设置结束画面
            liveView.setCoverUri(liveInfo.imgUrl);
            rlLiveBottom.setVisibility(View.VISIBLE);
            tvLiveGroupName.setText(liveInfo.liveGroupName);
            tvLiveStatus.setText("直播已结束");
        }
        // 每20秒更新在线人数等
        llBottom.setVisibility(liveInfo.liveHourId == null ? View.GONE : View.VISIBLE);
        if (liveInfo.liveHourId == null) {
            // 没有当次直播，只更新一次在线人数等
            new Thread(new LoadDataThread(GET_LIVE_REAP_NUM)).start();
        } else {
            // 更新花的数量
            initPresentRefresh();
            // 开启timer，每20秒更新在线人数等
            mTimer = new Timer(true);
            // Timer(true) runs on a daemon thread, and a delay of 0 gives the first poll at once,
            // then one every 20000 ms. The same task field is scheduled each time, and a TimerTask
            // can be scheduled only once, so this branch must run at most once per activity.
            mTimer.schedule(task, 0, 20 * 1000);
        }

        // Any isLike above 0 means already liked: the button stays disabled and shows the selected
        // icon.
        llCollect.setClickable(liveInfo.isLike > 0 ? false : true);
        ivCollect.setImageResource(liveInfo.isLike > 0 ? R.drawable.icon_zan_sel : R.drawable.icon_zan_nor);
        tvOwnFlowerNum.setText(String.valueOf(liveInfo.ownFlowers));
    }

    /**
     * 定时更新鲜花数量
     */
    private void initPresentRefresh() {
        // interval emits once every five minutes, and observeOn sends each tick to the main thread
        // so the TextView can be changed. Thirty minutes on screen adds 6 flowers. The disposable
        // is held so onDestroy can stop it.
        addSubscription(
                Observable.interval(5, TimeUnit.MINUTES)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {

                            @Override
                            public void accept(Long aLong) throws Exception {
                                // 鲜花数量加1
                                int preNum = Integer.valueOf(tvOwnFlowerNum.getText().toString());
                                tvOwnFlowerNum.setText(String.valueOf(preNum + 1));
                            }
                        })
                        .doOnComplete(new Action() {

                            @Override
                            public void run() throws Exception {

                            }
                        }).subscribe());

    }

    /**
     * 定时任务，每20秒获取一次数据
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Calls getDataFunction on the timer thread and stores the reply in the inherited
            // result field. The message posted next uses the same GET_LIVE_REAP_NUM code and
            // leaves that reply for the handler side.
            result = getDataFunction(GET_LIVE_REAP_NUM, 0, 0, null);
            Message message = httpHandler.obtainMessage(GET_LIVE_REAP_NUM, 0, 0, null);
            httpHandler.sendMessage(message);
        }
    };

    /**
     * Shows the three counts, with "0" when a count is null. Every status other than 1, preview
     * included, is treated as not live: the stream is stopped, the cover and status text are shown
     * again, and all polling here stops.
     */
    private void refreshReapNum(LiveReapNumData liveReapData) {
        // 在线人数
        tvOnlineNum.setText(liveReapData.peopleOnline != null ? String.valueOf(liveReapData.peopleOnline) : "0");
        // 送花数
        tvFlowerNum.setText(liveReapData.flowerNum != null ? String.valueOf(liveReapData.flowerNum) : "0");
        // 点赞数
        tvLikeNum.setText(liveReapData.likeNum != null ? String.valueOf(liveReapData.likeNum) : "0");
        if (liveReapData.liveStatus != 1) {
            Log.d(TAG, "正在结束状态");
            // 结束播放视频，撤销直播流
            liveView.pause();
            liveView.stop();
            rlLiveBottom.setVisibility(View.VISIBLE);
            // 设置结束画面
            ivLiveFullScreen.setVisibility(View.GONE);
            tvLiveGroupName.setText(mLiveInfo.liveGroupName);
            // Status 2 shows the ended text; any other non-live status shows the start time again.
            tvLiveStatus.setText(liveReapData.liveStatus == 2 ? "直播已结束" : mLiveInfo.liveStartTime);
            // 送礼页面停止定时器
            mLiveRoomGiftFragment.stopTimer();
            if (mTimer != null) {
                mTimer.cancel(); // 结束timer
            }
            liveView.hideAllTipView();
            // Hiding the bar makes onBackPressed finish at once, since the flower sync below has
            // already been sent.
            llBottom.setVisibility(View.GONE); // 隐藏bottomview
            liveView.setCoverUri(mLiveInfo.imgUrl);
            if (mLiveInfo.liveHourId != null) {// 看过直播正在播
                new Thread(new LoadDataThread(UPDATE_FLLOWERS_WHEN_OVER)).start();
            }
        }
    }

    // 设置tab和fragment页面
    private void initTabAndFragments(LiveInfoData liveInfo) {
        // The three tab titles and the three fragments must stay in the same order, because the
        // adapter pairs them by index.
        List<String> liveTabList = new ArrayList<>();
        liveTabList.add("视频简介");
        liveTabList.add("回放视频");
        liveTabList.add("直播消息");

        List<Fragment> fragmentsList = new ArrayList<>();
        mLiveRoomIntroFragment = LiveRoomIntroFragment.getInstance(liveInfo.liveInfo);
        mLiveRoomRecordFragment = LiveRoomRecordFragment.getInstance(liveInfo.id);
        // The gift fragment gets the hour id, the refresh interval and the status so it can poll
        // by itself. refreshReapNum stops that polling through stopTimer.
        mLiveRoomGiftFragment = LiveRoomGiftFragment.getInstance(mLiveRoomId, liveInfo.liveHourId, liveInfo.flowerRefreshTime, liveInfo.liveStatus);
        fragmentsList.add(mLiveRoomIntroFragment);
        fragmentsList.add(mLiveRoomRecordFragment);
        fragmentsList.add(mLiveRoomGiftFragment);

        roomLiveTabGroup.setTabList(liveTabList);
        viewPagerLiveRoom.setAdapter(new LiveHomeActivity.LivePagerAdatpter(getSupportFragmentManager(), fragmentsList, liveTabList));
        // With three pages, a limit of 2 keeps every page alive from any position, so the gift
        // fragment and its timer are not torn down by a swipe.
        viewPagerLiveRoom.setOffscreenPageLimit(2);
        //设置tab和pager绑定
        roomLiveTabGroup.setViewPager(viewPagerLiveRoom);
    }

    /**
     * Creates the container on first use; each added subscription is disposed together in
     * onUnsubscribe.
     */
    public void addSubscription(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * The disposed container is kept, and RxJava disposes anything added to it later at once, so
     * new subscriptions after this never run.
     */
    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    // 返回按钮，更新送花数量
    @Override
    public void onBackPressed() {
        // 更新花
        if (llBottom.getVisibility() == View.VISIBLE) {
            // The screen closes only after the reply, in the UPDATE_FLLOWERS branch;
            // super.onBackPressed is never called.
            new Thread(new LoadDataThread(UPDATE_FLLOWERS)).start();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed full-screen session does not trigger a refresh.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FULL_SCREEN) {
            new Thread(new LoadDataThread(GET_LIVE_REAP_NUM)).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        liveView.onStop();
    }

    /**
     * Stops the flower interval and the polling timer before the player is released.
     */
    @Override
    protected void onDestroy() {
        onUnsubscribe();
        if (mTimer != null) {
            mTimer.cancel();
        }
        liveView.onDestroy();
        super.onDestroy();
    }
}

/*
 * Plays a live stream full screen in landscape from a LiveInfoData passed as JSON in the launching
 * intent, and refreshes online, flower and like counts once a minute. A daemon Timer runs a task
 * that fetches the counts through getDataFunction(GET_LIVE_REAP_NUM) and posts a message to
 * httpHandler; httpHandlerResultData then parses the reply, and refreshReapNum updates the labels
 * and finishes with RESULT_OK once the live status is not 1. The stream quality is one of four
 * labels kept in the "user" SharedPreferences: getQuality chooses the pull URL at start, and
 * changeQuality swaps the URL, the highlight and the saved label. ButterKnife.bind fills the
 * package-private view fields in onCreate.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.LiveInfoData;
import cn.calvarex.party.bzhyparty.bean.LiveReapNumData;
import cn.calvarex.party.bzhyparty.bean.LiveReapNumResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.vodplayerview.view.control.ControlView;
import cn.calvarex.party.bzhyparty.vodplayerview.view.tipsview.ErrorView;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunScreenMode;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;
import cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.StatusBarUtil;
import cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light.StatusBarLightUtil;

import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class TestLiveActivity extends BaseActivity {

    private static final String TAG = "TestLive";

    //直播信息（JSON）
    public static final String INTENT_LIVE_INFO = "IntentLiveInfo";
    /**
     * Request code shared by the timer task, getDataFunction and httpHandlerResultData.
     */
    public static final int GET_LIVE_REAP_NUM = 0x2001;

    AliyunVodPlayerView videoView;
    TextView tvLiveTitle;
    TextView tvOnlineNum;
    RelativeLayout rlTitle;
    TextView tvLikeNum;
    TextView tvFlowerNum;
    LinearLayout llQuaityDisplay;
    TextView tv1080P;
    TextView tv720P;
    TextView tv480P;
    TextView tv360P;

    //定时器，获取人气，鲜花等数据
    private Timer mTimer;

    //直播信息
    private LiveInfoData mLiveInfo;

    /**
     * Runs on the Timer's own thread, so the fetch happens off the UI thread. It stores the reply
     * in the inherited result field and then posts GET_LIVE_REAP_NUM to httpHandler.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {

            result = getDataFunction(GET_LIVE_REAP_NUM,0,0,null);
            Message message = httpHandler.obtainMessage(GET_LIVE_REAP_NUM,0,0,null);
            httpHandler.sendMessage(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_live);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Binding has to happen before initDataAndView, which uses the bound views straight away.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarLightUtil.setStatusBarIsLight(this, true);

        initDataAndView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches request landscape, so the screen returns to landscape after any
        // configuration change.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void initDataAndView() {
        // The launching intent must carry the INTENT_LIVE_INFO extra; with no extras at all,
        // getExtras() returns null and this line throws.
        String liveInfoStr = getIntent().getExtras().getString(INTENT_LIVE_INFO);

        mLiveInfo = new Gson().fromJson(liveInfoStr, LiveInfoData.class);

        tvLiveTitle.setText(mLiveInfo.liveName);

        //每分钟刷新一次在线人数
        mTimer = new Timer(true);
        // Starts at delay 0 and repeats every 60000 ms. The task reads mLiveInfo.id at once, so
        // mLiveInfo must be set before this call.
        mTimer.schedule(task,0,1000 * 60);

        // uri 源是直接播放uri
        final UrlSource uriSource = new UrlSource();
        // Labels map to URLs as 高清 to hdPullInfo, 超清 to udPullInfo, 标清 to sdPullInfo and 普通 to
        // ldPullInfo; any other label leaves the source without a URI.
        String qualityDisplay = getQuality();
        Log.d(TAG,"----qualityDisplay---" + qualityDisplay);
        if (qualityDisplay.equals("高清")) {
            uriSource.setUri(mLiveInfo.hdPullInfo);
        }else if (qualityDisplay.equals("超清")){
            uriSource.setUri(mLiveInfo.udPullInfo);
        }else if (qualityDisplay.equals("标清")){
            uriSource.setUri(mLiveInfo.sdPullInfo);
        }else if (qualityDisplay.equals("普通")){
            uriSource.setUri(mLiveInfo.ldPullInfo);
        }
        // The saved quality starts highlighted; 720P for 高清 or any other label.
        (qualityDisplay.equals("超清") ? tv1080P : qualityDisplay.equals("标清") ? tv480P
                : qualityDisplay.equals("普通") ? tv360P : tv720P).setTextColor(Color.parseColor("#4FA0FF"));
        //设置视频源
        videoView.setLocalSource(uriSource);
        //隐藏标题栏，控制栏常显
        videoView.setTitleBarCanShow(false);
        videoView.setControlBarCanShow(true);
        videoView.hideLargeSeekBar();

        videoView.changeScreenMode(AliyunScreenMode.Full,false);

        videoView.setForceQuality(false);
        videoView.showQualityButton();
        // The screen-mode button closes the activity instead of changing the screen mode.
        videoView.getControlView().getScreenModeChangeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The quality button shows the saved label, and each tap toggles the quality panel between
        // shown and gone.
        videoView.getControlView().getLargeQualityButton().setText(qualityDisplay);
        videoView.getControlView().getLargeQualityButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llQuaityDisplay.setVisibility(llQuaityDisplay.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        videoView.getControlView().hideLargePostiionAndDuration();
        videoView.getControlView().setmOnControlHideOrShowListener(new ControlView.OnControlHideOrShowListener() {
            @Override
            public void onControlHide() {
                Log.d(TAG,"控制条隐藏");
                // Hiding the controls also closes the quality panel. Showing them restores only
                // the title bar, so the panel stays closed until it is tapped open again.
                llQuaityDisplay.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
            }

            @Override
            public void onControlShow() {
                Log.d(TAG,"控制条显示");
                rlTitle.setVisibility(View.VISIBLE);
            }
        });

        videoView.getControlView().setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                Log.d(TAG,"=====screenChange---");
            }
        });

        videoView.getTipsView().setOnRetryClickListener(new ErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {

                Log.d(TAG,"重新加载直播流---");

                final UrlSource uriSource = new UrlSource();
                // A retry always reloads the hd URL, whatever quality is saved, and leaves the
                // label and highlight unchanged.
                uriSource.setUri(mLiveInfo.hdPullInfo);
                videoView.setLocalSource(uriSource);
            }
        });

    }

    /**
     * Reached through TestLiveActivity_ViewBinding's listeners for the back button, the test
     * button and the four quality labels.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnTest:
                // Zero counts with status 2 make refreshReapNum show zeros and then close the
                // screen, as it does when the live has ended.
                LiveReapNumData liveReapNumData = new LiveReapNumData();
                liveReapNumData.peopleOnline = 0;
                liveReapNumData.flowerNum = 0;
                liveReapNumData.flowerNum = 0;
                liveReapNumData.liveStatus = 2;
                refreshReapNum(liveReapNumData);
                break;
            case R.id.tv1080P:
                changeQuality(R.id.tv1080P);
                break;
            case R.id.tv720P:
                changeQuality(R.id.tv720P);
                break;
            case R.id.tv480P:
                changeQuality(R.id.tv480P);
                break;
            case R.id.tv360P:
                changeQuality(R.id.tv360P);
                break;
        }
    }

    /**
     * Resets all four labels to white, then highlights the chosen one, points the source at its
     * URL, shows its label on the quality button and saves it. tv1080P maps to 超清 and udPullInfo,
     * tv720P to 高清 and hdPullInfo, tv480P to 标清 and sdPullInfo, and tv360P to 普通 and ldPullInfo.
     */
    private void changeQuality(int id) {
        tv1080P.setTextColor(Color.WHITE);
        tv720P.setTextColor(Color.WHITE);
        tv480P.setTextColor(Color.WHITE);
        tv360P.setTextColor(Color.WHITE);

        final UrlSource uriSource = new UrlSource();
        switch (id) {
            case R.id.tv1080P:
                uriSource.setUri(mLiveInfo.udPullInfo);
                tv1080P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("超清");
                saveQuality("超清");
                break;
            case R.id.tv720P:
                uriSource.setUri(mLiveInfo.hdPullInfo);
                tv720P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("高清");
                saveQuality("高清");
                break;
            case R.id.tv480P:
                uriSource.setUri(mLiveInfo.sdPullInfo);
                tv480P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("标清");
                saveQuality("标清");
                break;
            case R.id.tv360P:
                uriSource.setUri(mLiveInfo.ldPullInfo);
                tv360P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("普通");
                saveQuality("普通");
                break;
        }
        llQuaityDisplay.setVisibility(View.GONE);
        //设置视频源
        videoView.setLocalSource(uriSource);

        // After the source is swapped, the same player setup as in initDataAndView is applied
        // again.
        videoView.setTitleBarCanShow(false);
        videoView.setControlBarCanShow(true);
        videoView.hideLargeSeekBar();

        videoView.changeScreenMode(AliyunScreenMode.Full,false);

        videoView.setForceQuality(false);
        videoView.showQualityButton();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object arg) {
        switch (what) {
            case GET_LIVE_REAP_NUM:
                return HttpDataService.getReapNum(mLiveInfo.id);
            default:
                return super.getDataFunction(what, arg1, arg2, arg);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        String jsonStr = result.toString();
        switch (msg.what) {
            case GET_LIVE_REAP_NUM:
                Log.d(TAG,"获取在线数据 ---json---" + jsonStr);
                LiveReapNumResponse liveReapNumResponse = new Gson().fromJson(jsonStr, LiveReapNumResponse.class);
                // Code 0 means success. Any other code shows the server's msg in a long toast and
                // leaves the counts as they were.
                if (liveReapNumResponse.code == 0) {
                    refreshReapNum(liveReapNumResponse.result);
                }else {
                    Toast.makeText(this,liveReapNumResponse.msg,Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Null counts show as "0"; for example, peopleOnline 12 with a null flowerNum shows "12" and
     * "0".
     */
    private void refreshReapNum(LiveReapNumData data) {
        tvOnlineNum.setText(data.peopleOnline != null ? String.valueOf(data.peopleOnline) : "0");
        tvFlowerNum.setText(data.flowerNum != null ? String.valueOf(data.flowerNum) : "0");
        tvLikeNum.setText(data.likeNum != null ? String.valueOf(data.likeNum) : "0");
        //直播已结束
        if (data.liveStatus != 1) {
            videoView.hideAllTipView();

            //返回上一个界面
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and cancels the timer before the base teardown, so no more polls run
        // after this activity is destroyed.
        videoView.onDestroy();
        mTimer.cancel();
        super.onDestroy();
    }

    /**
     * Stores the label under "quality" in the "user" file; apply() writes it in the background.
     */
    private void saveQuality(String qualityDisplay) {
        //存储
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("quality", qualityDisplay);
        editor.apply();
    }

    /**
     * Returns 高清 when nothing is saved, so the first start plays hdPullInfo.
     */
    public String getQuality(){
        SharedPreferences sp = getSharedPreferences("user",Context.MODE_PRIVATE);
        return sp.getString("quality","高清");
    }

}

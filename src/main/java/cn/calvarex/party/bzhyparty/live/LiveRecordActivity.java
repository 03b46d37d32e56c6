/*
 * Plays a recorded live session full screen in landscape, using a LiveRecordData passed as JSON in
 * the intent. On start it reports a visit through a background LoadDataThread, hides the quality
 * options whose URL is empty and starts the tv360P option's stream. Tapping a quality option calls
 * changeQuality, which swaps the source and seeks back to the earlier position. The control bar's
 * quality button toggles the llQuaityDisplay panel and its screen-mode button closes the activity,
 * while the player follows the activity's resume, stop and destroy callbacks.
 */
package cn.calvarex.party.bzhyparty.live;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.LiveRecordData;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.vodplayerview.view.control.ControlView;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunScreenMode;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;
import cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.StatusBarUtil;
import cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light.StatusBarLightUtil;

import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class LiveRecordActivity extends BaseActivity {

    private static final String TAG = "TestLive";
    public static final String INTENT_LIVE_RECORD = "IntentLiveRecord";
    /**
     * Message id for the visit report; its reply is only logged.
     */
    public static final int RECORD_VIDEO_VISIT = 0x2001;
    private LiveRecordData mLiveRecordData;

    RelativeLayout rlTitle;

    AliyunVodPlayerView videoView;

    TextView tvLiveTitle;

    TextView tvLikeNum;

    TextView tvFlowerNum;

    LinearLayout llQuaityDisplay;

    TextView tv1080P;

    TextView tv720P;

    TextView tv480P;

    TextView tv360P;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_record);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        StatusBarUtil.setTranslucentStatusBar(this);  // 设置状态栏半透明
        StatusBarLightUtil.setStatusBarIsLight(this, true);
        // Binds every view field and the four quality click handlers from the window's decor view.
        // It must come after setContentView and before initDataAndView, which uses those fields.
        ButterKnife.bind(this);

        initDataAndView();
    }

    private void initDataAndView() {
        // The extra must be a JSON string of LiveRecordData. mLiveRecordData is read by
        // getDataFunction and onClick, so it is set before the visit thread starts.
        String jsonLiveRecordData = getIntent().getExtras().getString(INTENT_LIVE_RECORD);
        mLiveRecordData = new Gson().fromJson(jsonLiveRecordData, LiveRecordData.class);
        tvLiveTitle.setText(mLiveRecordData.videoName);

        //访问点播视频
        new Thread(new LoadDataThread(RECORD_VIDEO_VISIT)).start();

        //清晰度选择

        if (TextUtils.isEmpty(mLiveRecordData.hdVideoUrl)){
            // Options with an empty URL are hidden, so the panel offers only the qualities this
            // record has.
            tv1080P.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mLiveRecordData.sdVideoUrl)){
            tv720P.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mLiveRecordData.ldVideoUrl)){
            tv480P.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mLiveRecordData.fdVideoUrl)){
            tv360P.setVisibility(View.GONE);
        }

        //播放默认视频
        UrlSource urlSource = new UrlSource();
        // Playback starts from fdVideoUrl. The tv360P option is highlighted to match, in the same
        // way as the 360P branch of changeQuality.
        urlSource.setUri(mLiveRecordData.fdVideoUrl);
        tv360P.setTextColor(Color.parseColor("#4FA0FF"));




        // changeQuality applies these same player settings again after it swaps the source, so the
        // two places need to stay in step.
        videoView.setLocalSource(urlSource);
        videoView.setTitleBarCanShow(false);
        videoView.setControlBarCanShow(true);
        videoView.changeScreenMode(AliyunScreenMode.Full, false);
        videoView.setForceQuality(false);
        videoView.showQualityButton();



        // The screen-mode button closes the activity instead of leaving full screen, and finish
        // then sets RESULT_OK.
        videoView.getControlView().getScreenModeChangeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });



        videoView.getControlView().getLargeQualityButton().setText("普通");
        videoView.getControlView().getLargeQualityButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llQuaityDisplay.setVisibility(llQuaityDisplay.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
            }
        });
        videoView.getControlView().setmOnControlHideOrShowListener(new ControlView.OnControlHideOrShowListener() {
            @Override
            public void onControlHide() {
                Log.d(TAG, "控制条隐藏");
                // Hiding the controls also hides the quality panel and the title bar. Showing them
                // brings back only the title, so the panel reopens only through the quality
                // button.
                llQuaityDisplay.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
            }

            @Override
            public void onControlShow() {
                Log.d(TAG, "控制条显示");
                rlTitle.setVisibility(View.VISIBLE);
            }
        });
        videoView.getControlView().setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                Log.d(TAG, "=====screenChange---");
            }
        });


    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what){
            case RECORD_VIDEO_VISIT:
                return HttpDataService.visitRecordVideo(mLiveRecordData.id);

            default:
                return super.getDataFunction(what, arg1, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message resultMessage, JSONObject resultData) {
        String json = resultData.toString();
        switch (resultMessage.what){
            case RECORD_VIDEO_VISIT:
                Log.d(TAG, "---回放视频访问接口---"+json);
                break;
        }
    }

    /**
     * Click handler for the four quality options, attached by the view binding. Each option maps
     * to its URL field (1080P to hd, 720P to sd, 480P to ld, 360P to fd) and switches only when
     * that URL is non-empty; otherwise a toast is shown.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv1080P:
                if (!TextUtils.isEmpty(mLiveRecordData.hdVideoUrl)){
                    changeQuality(R.id.tv1080P);
                }else {
                    Toast.makeText(this, "无该格式录播资源", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tv720P:
                if (!TextUtils.isEmpty(mLiveRecordData.sdVideoUrl)){
                    changeQuality(R.id.tv720P);
                }else {
                    Toast.makeText(this, "无该格式录播资源", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tv480P:
                if (!TextUtils.isEmpty(mLiveRecordData.ldVideoUrl)){
                    changeQuality(R.id.tv480P);
                }else {
                    Toast.makeText(this, "无该格式录播资源", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tv360P:
                if (!TextUtils.isEmpty(mLiveRecordData.fdVideoUrl)){
                    changeQuality(R.id.tv360P);
                }else {
                    Toast.makeText(this, "无该格式录播资源", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    //切换播放清晰度
    private void changeQuality(int id) {
        // The position is read before the source is replaced and is restored with seekTo at the
        // end, so a quality change continues from the same point.
        Log.d(TAG, "--当前进度---"+videoView.getControlView().getVideoPosition());
        int currentPos = videoView.getControlView().getVideoPosition();

        // All four options are reset to white and then only the chosen one is highlighted, so
        // exactly one stays marked.
        tv1080P.setTextColor(Color.WHITE);
        tv720P.setTextColor(Color.WHITE);
        tv480P.setTextColor(Color.WHITE);
        tv360P.setTextColor(Color.WHITE);
        UrlSource urlSource = new UrlSource();
        switch (id){
            case R.id.tv1080P:
                urlSource.setUri(mLiveRecordData.hdVideoUrl);
                tv1080P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("超清");
                break;

            case R.id.tv720P:
                urlSource.setUri(mLiveRecordData.sdVideoUrl);
                tv720P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("高清");
                break;

            case R.id.tv480P:
                urlSource.setUri(mLiveRecordData.ldVideoUrl);
                tv480P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("标清");
                break;

            case R.id.tv360P:
                urlSource.setUri(mLiveRecordData.fdVideoUrl);
                tv360P.setTextColor(Color.parseColor("#4FA0FF"));
                videoView.getControlView().getLargeQualityButton().setText("普通");
                break;
        }

        llQuaityDisplay.setVisibility(View.GONE);


        // setLocalSource replaces the stream, and the player settings from initDataAndView are
        // applied again before the seek.
        videoView.setLocalSource(urlSource);
        videoView.setTitleBarCanShow(false);
        videoView.setControlBarCanShow(true);
        videoView.changeScreenMode(AliyunScreenMode.Full, false);
        videoView.setForceQuality(false);
        videoView.showQualityButton();
        videoView.seekTo(currentPos);
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, including Back and the screen-mode button, so a caller
        // that started this activity for a result always receives it with an empty intent.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK,intent);
        super.finish();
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
        // The player is torn down before super.onDestroy, while the activity is still intact.
        videoView.onDestroy();
        super.onDestroy();

    }

}

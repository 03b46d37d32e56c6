/*
 * Stacks a cover image, the control bar and the error view over a black background, and wires them
 * to one AliPlayer. The player's callbacks drive the UI. Prepared sets the duration and starts
 * playback. Each state change updates the play icon, and either hides the cover and error on start
 * or shows the error. Position info moves the progress. The host must forward onResume, onStop and
 * onDestroy, and screen-mode changes either go to a LockPortraitListener or turn the host
 * Activity.
 */
package cn.calvarex.party.bzhyparty.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;

import cn.calvarex.party.bzhyparty.vodplayerview.listener.LockPortraitListener;
import cn.calvarex.party.bzhyparty.vodplayerview.view.control.ControlView;
import cn.calvarex.party.bzhyparty.vodplayerview.view.tipsview.ErrorView;

/**
 * 播放器视图：AliPlayer 加封面图、控制条和出错提示。
 * A source starts playing as soon as it is prepared; a tap shows or hides the control bar.
 * It draws no title bar.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private final AliPlayer mAliPlayer;
    private final ImageView mCoverView;
    private final ControlView mControlView;
    private final ErrorView mTipsView;
    /**
     * The last state the player reported; the play button and onStop both read it.
     */
    private int mPlayerState = IPlayer.idle;
    private boolean mControlBarCanShow = true;
    /**
     * The quality button is visible only when this is true and mForceQuality is false.
     */
    private boolean mQualityButtonShown;
    private boolean mForceQuality;
    /**
     * Set only when onStop paused a playing video, so onResume never starts one the user paused.
     */
    private boolean mPausedByStop;
    private LockPortraitListener mLockPortraitListener;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCoverView.setVisibility(GONE);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipsView = new ErrorView(context);
        mTipsView.setVisibility(GONE);
        // Children are added in this order, so the error view draws above the control bar, which
        // draws above the cover.
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mControlView.getPlayStateButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than started, such as paused or completed, calls start.
                if (mPlayerState == IPlayer.started) {
                    mAliPlayer.pause();
                } else {
                    mAliPlayer.start();
                }
            }
        });
        mControlView.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                // A button click always goes to ordinary landscape, never the reversed one.
                changeScreenMode(mScreenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full, false);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding is always allowed; showing only while mControlBarCanShow is true.
                if (mControlView.isShowing()) {
                    mControlView.hide();
                } else if (mControlBarCanShow) {
                    mControlView.show();
                }
            }
        });

        // The click listeners above read mAliPlayer only when clicked, after the constructor has
        // assigned it.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context);
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The player reports the duration as a long in ms, narrowed here to int.
                mControlView.setVideoDuration((int) mAliPlayer.getDuration());
                mAliPlayer.start();
            }
        });
        mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                mPlayerState = newState;
                mControlView.setPlaying(newState == IPlayer.started);
                if (newState == IPlayer.started) {
                    // The cover stays hidden until setCoverUri shows it again.
                    mCoverView.setVisibility(GONE);
                    mTipsView.setVisibility(GONE);
                } else if (newState == IPlayer.error) {
                    mTipsView.setVisibility(VISIBLE);
                }
            }
        });
        mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    // The extra value carries the position in ms.
                    mControlView.setVideoPosition((int) infoBean.getExtraValue());
                }
            }
        });
    }

    /** Plays the source from its start. */
    public void setLocalSource(UrlSource source) {
        mTipsView.setVisibility(GONE);
        // The order is stop, set source, then prepare; onPrepared then starts playback, so callers
        // need no start call.
        mAliPlayer.stop();
        mAliPlayer.setDataSource(source);
        mAliPlayer.prepare();
    }

    /** Shown until playing starts, e.g. for a live that has not begun or has ended. */
    public void setCoverUri(String uri) {
        // The cover is visible at once, before Glide finishes loading.
        mCoverView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(uri).into(mCoverView);
    }

    public void seekTo(int position) {
        mAliPlayer.seekTo(position);
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public void stop() {
        mAliPlayer.stop();
    }

    public void setControlBarCanShow(boolean canShow) {
        mControlBarCanShow = canShow;
        // Applies at once; show also starts the control bar's 5 s auto-hide.
        if (canShow) {
            mControlView.show();
        } else {
            mControlView.hide();
        }
    }

    /** This view has no title bar, so it can never show one. */
    public void setTitleBarCanShow(boolean canShow) {
    }

    /** A forced quality is not the user's to change: the quality button stays hidden. */
    public void setForceQuality(boolean forceQuality) {
        mForceQuality = forceQuality;
        updateQualityButton();
    }

    public void showQualityButton() {
        mQualityButtonShown = true;
        updateQualityButton();
    }

    private void updateQualityButton() {
        // A shown button stays hidden while quality is forced, and reappears when force is turned
        // off.
        mControlView.getLargeQualityButton().setVisibility(mQualityButtonShown && !mForceQuality ? VISIBLE : GONE);
    }

    public void hideLargeSeekBar() {
        mControlView.hideLargeSeekBar();
    }

    public void setLockPortraitMode(LockPortraitListener listener) {
        mLockPortraitListener = listener;
    }

    /** Full turns the screen to landscape (reversed if asked) without the status bar; Small back to portrait. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        // Mode and button text update before any early return, so the label follows every request.
        mScreenMode = mode;
        mControlView.setScreenMode(mode);
        if (mLockPortraitListener != null) {
            // With a listener set, orientation and window flags are left to the listener.
            mLockPortraitListener.onLockScreenMode(mode.ordinal());
            return;
        }
        // Outside an Activity context, only the label changes.
        if (!(getContext() instanceof Activity)) return;
        Activity activity = (Activity) getContext();
        if (mode == AliyunScreenMode.Full) {
            activity.setRequestedOrientation(isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // FLAG_FULLSCREEN hides the status bar; the Small branch clears it again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public ErrorView getTipsView() {
        return mTipsView;
    }

    public ControlView getControlView() {
        return mControlView;
    }

    public void hideAllTipView() {
        mTipsView.setVisibility(GONE);
    }

    /** Goes on if onStop paused it. */
    public void onResume() {
        if (mPausedByStop) {
            mPausedByStop = false;
            mAliPlayer.start();
        }
    }

    public void onStop() {
        if (mPlayerState == IPlayer.started) {
            mPausedByStop = true;
            mAliPlayer.pause();
        }
    }

    public void onDestroy() {
        // mAliPlayer is final, so after release this view cannot play again.
        mAliPlayer.release();
    }
}

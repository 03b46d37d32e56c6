/*
 * Builds one bottom bar in code and shows whatever the owner pushes in: play state, position,
 * duration and screen mode. The seek bar is disabled, so it only mirrors progress. The play and
 * quality views are exposed by getters so the owner can attach their actions, while the
 * screen-mode button forwards its clicks to OnScreenModeClickListener. show posts a single hide
 * runnable and hide cancels it, so at most one timer is pending.
 */
package cn.calvarex.party.bzhyparty.vodplayerview.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunScreenMode;

/**
 * 播放控制条：底部一行，播放/暂停、进度、进度条、清晰度和全屏按钮。
 * Shown by a tap on the player, it hides itself after 5 s and tells OnControlHideOrShowListener.
 */
public class ControlView extends FrameLayout {
    private static final int HIDE_DELAY = 5000;

    private final ImageView mPlayStateBtn;
    private final TextView mLargePositionText;
    private final SeekBar mLargeSeekBar;
    private final TextView mLargeChangeQualityBtn;
    private final TextView mScreenModeBtn;
    /**
     * Both values are in ms; mVideoDuration is also the seek bar's max and stays 0 until
     * setVideoDuration is called.
     */
    private int mVideoPosition;
    private int mVideoDuration;
    private OnControlHideOrShowListener mOnControlHideOrShowListener;
    private OnScreenModeClickListener mOnScreenModeClickListener;

    /**
     * A single shared instance, so removeCallbacks can find and cancel the pending hide.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public interface OnControlHideOrShowListener {
        void onControlHide();

        void onControlShow();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public ControlView(Context context) {
        super(context);
        // 8dp converted to px with the display density.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Black at half opacity.
        bar.setBackgroundColor(0x80000000);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mPlayStateBtn = new ImageView(context);
        mPlayStateBtn.setImageResource(android.R.drawable.ic_media_play);
        bar.addView(mPlayStateBtn);
        mLargePositionText = text(pad);
        bar.addView(mLargePositionText);
        mLargeSeekBar = new SeekBar(context);
        mLargeSeekBar.setEnabled(false);
        // Zero width with weight 1 gives the seek bar all the width the other views leave.
        bar.addView(mLargeSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mLargeChangeQualityBtn = text(pad);
        mLargeChangeQualityBtn.setVisibility(GONE);
        bar.addView(mLargeChangeQualityBtn);
        mScreenModeBtn = text(pad);
        mScreenModeBtn.setText("全屏");
        mScreenModeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenModeClickListener != null) {
                    mOnScreenModeClickListener.onClick();
                }
            }
        });
        bar.addView(mScreenModeBtn);
        // Fills the time text at once; with no duration it reads 00:00.
        setVideoPosition(0);
    }

    private TextView text(int pad) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public View getScreenModeChangeButton() {
        return mScreenModeBtn;
    }

    public TextView getLargeQualityButton() {
        return mLargeChangeQualityBtn;
    }

    public View getPlayStateButton() {
        return mPlayStateBtn;
    }

    public void setmOnControlHideOrShowListener(OnControlHideOrShowListener l) {
        mOnControlHideOrShowListener = l;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener l) {
        mOnScreenModeClickListener = l;
    }

    public void setPlaying(boolean playing) {
        mPlayStateBtn.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setScreenMode(AliyunScreenMode mode) {
        mScreenModeBtn.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
    }

    /** Play position in ms. */
    public int getVideoPosition() {
        return mVideoPosition;
    }

    public void setVideoPosition(int position) {
        mVideoPosition = position;
        // Progress is measured against the max set by setVideoDuration.
        mLargeSeekBar.setProgress(position);
        // Position 75000 with duration 180000 shows 01:15/03:00; with duration 0 it shows only
        // 01:15.
        mLargePositionText.setText(mVideoDuration > 0 ? time(position) + "/" + time(mVideoDuration) : time(position));
    }

    /** Length in ms; 0 when not known (live). */
    public void setVideoDuration(int duration) {
        mVideoDuration = duration;
        // The time text is not redrawn here; the duration first appears with the next
        // setVideoPosition.
        mLargeSeekBar.setMax(duration);
    }

    private static String time(int ms) {
        // Integer division drops the remainder, and minutes are never folded into hours: 3725000
        // ms gives 62:05.
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void hideLargePostiionAndDuration() {
        // GONE frees the space, which the weighted seek bar then takes.
        mLargePositionText.setVisibility(GONE);
    }

    /** The bar keeps its place, so the buttons stay at the right. */
    public void hideLargeSeekBar() {
        mLargeSeekBar.setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (mOnControlHideOrShowListener != null) {
            mOnControlHideOrShowListener.onControlShow();
        }
        // Removing the runnable first makes each show restart the 5 s timer, rather than leave an
        // earlier one to fire sooner.
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, HIDE_DELAY);
    }

    public void hide() {
        removeCallbacks(mHideRunnable);
        // The listener is told on every call, even when the bar was already hidden.
        setVisibility(GONE);
        if (mOnControlHideOrShowListener != null) {
            mOnControlHideOrShowListener.onControlHide();
        }
    }
}

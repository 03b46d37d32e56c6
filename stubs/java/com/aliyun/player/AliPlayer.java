// Stand-in for the Aliyun player (com.aliyun.player.AliPlayer), a device here: it takes the source URL and keeps and reports its state and play position through the listeners, decoding nothing.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnStateChangedListener mOnStateChangedListener;
    private OnInfoListener mOnInfoListener;
    private UrlSource mSource;
    private int mState = idle;
    private long mPosition;
    private long mStartedAt;

    /** While started, the position goes on with the clock and is reported every second. */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            reportPosition();
            mHandler.postDelayed(this, 1000);
        }
    };

    AliPlayer() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setDataSource(UrlSource source) {
        mSource = source;
        mPosition = 0;
        setState(initalized);
    }

    /** Asynchronous, as on a device; a source without a URL fails. */
    public void prepare() {
        if (mSource == null || TextUtils.isEmpty(mSource.getUri())) {
            setState(error);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != initalized) return;
                setState(prepared);
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (mState == prepared || mState == paused) {
            mStartedAt = SystemClock.uptimeMillis();
            setState(started);
            mHandler.post(mTick);
        }
    }

    public void pause() {
        if (mState == started) {
            mPosition = position();
            mHandler.removeCallbacks(mTick);
            setState(paused);
        }
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        if (mState != idle && mState != stopped) {
            mPosition = position();
            setState(stopped);
        }
    }

    public void seekTo(long position) {
        mPosition = position;
        mStartedAt = SystemClock.uptimeMillis();
        reportPosition();
    }

    /** Length of the media in ms: nothing is decoded, so it is not known (0, as for a live stream). */
    public long getDuration() {
        return 0;
    }

    public void release() {
        stop();
        mOnPreparedListener = null;
        mOnStateChangedListener = null;
        mOnInfoListener = null;
        mState = idle;
    }

    private long position() {
        return mState == started ? mPosition + SystemClock.uptimeMillis() - mStartedAt : mPosition;
    }

    private void reportPosition() {
        if (mOnInfoListener != null) mOnInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position()));
    }

    private void setState(int state) {
        mState = state;
        if (mOnStateChangedListener != null) mOnStateChangedListener.onStateChanged(state);
    }
}

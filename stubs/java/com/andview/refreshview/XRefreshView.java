// Stand-in for XRefreshView (com.andview.refreshview): a SwipeRefreshLayout around one list that calls onRefresh on a pull down and onLoadMore on a pull up at the list's end.
package com.andview.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

public class XRefreshView extends SwipeRefreshLayout {
    private XRefreshViewListener mListener;
    private boolean mPullLoadEnable;
    private boolean mSilenceLoadMore;
    private boolean mAutoLoadMore;
    private boolean mMoveForHorizontal;
    private boolean mLoadingMore;
    private int mPinnedTime;
    private int mPreLoadCount;
    private float mDownX, mDownY;
    private final int mTouchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) mListener.onRefresh(true);
            }
        });
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    /** Listener with nothing to do by default: override what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** Handed on to onLoadMore, telling the listener the load runs without a footer. */
    public void setSilenceLoadMore(boolean silence) {
        mSilenceLoadMore = silence;
    }

    /** Load more as soon as the list scrolls near its end, without a pull. */
    public void setAutoLoadMore(boolean auto) {
        mAutoLoadMore = auto;
    }

    /** With auto load, how many rows before a list's end the load starts. */
    public void setPreLoadCount(int count) {
        mPreLoadCount = count;
    }

    /** How long (ms) the refresh spinner stays after stopRefresh. */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /** Leave mostly horizontal drags to the content (sliders, pagers). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, mPinnedTime);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    private boolean nearEnd() {
        View content = getChildAt(getChildCount() - 1);
        if (mAutoLoadMore && content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            return list.getLastVisiblePosition() >= list.getCount() - 1 - mPreLoadCount;
        }
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPullLoadEnable && !mLoadingMore
                && !isRefreshing() && mListener != null) {
            float pullUp = mDownY - ev.getY();
            if ((mAutoLoadMore ? pullUp > 0 : pullUp > mTouchSlop) && nearEnd()) {
                mLoadingMore = true;
                mListener.onLoadMore(mSilenceLoadMore);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMoveForHorizontal && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

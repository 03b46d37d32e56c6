/*
 * The header height follows the finger. Each downward move at the top of the list grows the header
 * row. On release the header either snaps to its full height and fires onRefresh, or collapses to
 * zero. The footer fires onLoadMore on a click, or after an upward drag at the last row past the
 * same threshold. mPullRefreshing and mPullLoading block repeat callbacks until the caller calls
 * stopRefresh or stopLoadMore. The footer row is attached in setAdapter, so it exists only once an
 * adapter is set.
 */
package cn.calvarex.party.bzhyparty.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.utils.display.DisplayUtil;

/**
 * 下拉刷新、上拉加载更多的ListView。列表第0行是刷新头，所以数据的位置是position - 1；
 * 最后一行是"查看更多"，setPullLoadEnable(true)后显示，点它或在底部上拉即加载更多。
 */
public class XListView extends ListView {

    /** 下拉距离与头部露出高度的比例 */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means there is no previous touch point; it is cleared on every up or cancel and reseeded
     * from the next event.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    /**
     * 60dp in px: it is the hint's height, the header's full open height, and the pull distance
     * past which a release refreshes or loads more.
     */
    private int mHeaderHeight;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterLayout;
    private TextView mFooterView;
    /**
     * Upward drag in px, summed since ACTION_DOWN while the last row is visible.
     */
    private int mFooterPull;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mHeaderHeight = DisplayUtil.dp2px(context, 60);
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        mHeaderHint.setText("下拉刷新");
        mHeaderView.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
        // The outer layout starts at height 0, which hides the header; setHeaderHeight changes
        // only this height, and bottom gravity lets the hint appear from its lower edge first.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // 头和尾不算列表项，不会触发OnItemClickListener
        addHeaderView(mHeaderView, null, false);

        // 隐藏时只隐藏里面的文字，外层高度随之为0
        mFooterLayout = new LinearLayout(context);
        mFooterView = new TextView(context);
        mFooterLayout.addView(mFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mFooterView.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dp2px(context, 12);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Must come after mFooterView exists; it starts the footer hidden and not clickable.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 尾部只加一次，保证在最后一行
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // Added before super.setAdapter so the list's wrapped adapter includes the footer.
            addFooterView(mFooterLayout, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 开关上拉加载更多，关闭时隐藏"查看更多"
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Also clears a pending load, so a later stopLoadMore does nothing.
        mPullLoading = false;
        if (enable) {
            mFooterView.setText("查看更多");
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }
        mFooterView.setClickable(enable);
    }

    /**
     * 刷新完成后调用，收起刷新头
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // The hint keeps its loading text until the next pull rewrites it.
            setHeaderHeight(0);
        }
    }

    /**
     * 加载更多完成后调用
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        // Clamping at 0 lets an upward drag shrink a half-open header without the height going
        // negative.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void startLoadMore() {
        // Cleared only by stopLoadMore or setPullLoadEnable, so a second click or pull while
        // loading fires nothing.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset may be a move with no preceding down, so that event
        // becomes the baseline.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // A header that is already open also takes upward moves, so the user can push it
                // closed before the list scrolls.
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // 在顶部下拉：露出刷新头
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header row pinned at the top while its height changes; returning
                    // true stops the list from scrolling as well.
                    setSelection(0);
                    return true;
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // 在底部上拉
                    mFooterPull -= deltaY;
                    if (mEnablePullLoad && !mPullLoading) {
                        mFooterView.setText(mFooterPull > mHeaderHeight ? "松开载入更多" : "查看更多");
                    }
                }
                break;
            default:
                // Up, cancel and every other action land here.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        // The header snaps to its full height and stays open until stopRefresh.
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在加载...");
                        setHeaderHeight(mHeaderHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (mFooterPull > mHeaderHeight && getLastVisiblePosition() == getCount() - 1) {
                    // startLoadMore itself checks whether loading is enabled.
                    startLoadMore();
                }
                mFooterPull = 0;
                break;
        }
        // Every event except a consumed header move still reaches ListView, so scrolling and item
        // clicks keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉刷新、上拉加载的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}

/*
 * Draws a horizontally scrolling row of text tabs and keeps the selected tab in step with an
 * optional ViewPager in both directions. A tap goes through setTabSelected, which restyles the old
 * and new tabs, moves the pager, notifies the registered listener, fades the indicators and
 * scrolls the strip. A swipe arrives through onPageSelected and takes the same path.
 * mCurrentSelecteIndex holds the shared selection, and positions in mTabViews must match pager
 * pages. Only the constructor that takes attributes inflates the container that setTabList fills,
 * so tabs can be added only to a group built through it.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

import java.util.ArrayList;
import java.util.List;

public class LiveTabGroup extends LinearLayout implements
        ViewPager.OnPageChangeListener, Animation.AnimationListener {
    private static final String TAG = "CommonTabGroup";
    private Context mContext;
    private List<String> mTabDatas = new ArrayList<>();
    private List<View> mTabViews = new ArrayList<>();
    /**
     * Index into mTabViews of the highlighted tab; it stays 0 until another tab is chosen, so the
     * first tab starts highlighted.
     */
    private int mCurrentSelecteIndex = 0;
    private boolean isPlayAnim;

    private ViewPager mViewPager;
    private OnTabSelectedListener mOnTabSelectedListener;

    private LinearLayout llTabItems;
    private HorizontalScrollView scrollView;

    public LiveTabGroup(Context context) {
        super(context);
        mContext = context;
    }

    public LiveTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(getContext(), R.layout.layout_live_group, this);
        llTabItems = (LinearLayout) findViewById(R.id.llTabItems);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
    }

    public interface OnTabSelectedListener {
        void onTabSelect(int index);
    }

    public int getSelectedIndex() {
        return mCurrentSelecteIndex;
    }

    public LiveTabGroup setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        // Replaces any page listener the pager had before with this group.
        viewPager.setOnPageChangeListener(this);
        return this;
    }

    public LiveTabGroup setTabList(List<String> tabs) {
        mTabDatas.clear();
        mTabDatas.addAll(tabs);
        // Each tab takes its index from its position in the list, and clicks and page changes use
        // that index to find it.
        for (int i = 0; i < tabs.size(); i++) {
            View view = getTabView(mContext, mTabDatas.get(i), i);
            mTabViews.add(view);
            llTabItems.addView(view);
        }
        return this;
    }

    private View getTabView(Context context, String tabName, final int currentTabIndex) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_live_tab, llTabItems, false);
        TextView tabTextView = (TextView) tabView.findViewById(R.id.tvTab);
        tabTextView.setText(tabName);
        // Tabs are first drawn with the tab at mCurrentSelecteIndex in the accent colour with its
        // indicator visible. Later changes go through setTabSelected, which uses its own colours
        // and text sizes.
        tabTextView.setTextColor(Color.parseColor(currentTabIndex == mCurrentSelecteIndex ? "#F26364" : "#999999"));
        View viewIndicator = tabView.findViewById(R.id.viewIndicator);
        viewIndicator.setVisibility(currentTabIndex == mCurrentSelecteIndex ? VISIBLE : INVISIBLE);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while isPlayAnim is set; onAnimationEnd clears it.
                if (isPlayAnim) {
                    return;
                }
                setTabSelected(currentTabIndex);
            }
        });
        return tabView;
    }

    private LiveTabGroup setTabSelected(final int selectedIndex) {
        // Reselecting the current tab returns at once, without notifying the listener or
        // scrolling.
        if (mCurrentSelecteIndex == selectedIndex) {
            return this;
        }

        // The previous tab is restyled to grey at 15 sp before the new one gets dark text at 16
        // sp.
        TextView lastTabText = (TextView) mTabViews.get(mCurrentSelecteIndex).findViewById(R.id.tvTab);
        lastTabText.setTextColor(Color.parseColor("#999999"));
        View lastIndicator = mTabViews.get(mCurrentSelecteIndex).findViewById(R.id.viewIndicator);
        lastTabText.setTextSize(15);

        TextView currentTabText = (TextView) mTabViews.get(selectedIndex).findViewById(R.id.tvTab);
        currentTabText.setTextColor(Color.parseColor("#333333"));
        currentTabText.setTextSize(16);
        View currentIndicator = mTabViews.get(selectedIndex).findViewById(R.id.viewIndicator);


        // Updated before the pager moves, so the onPageSelected it calls back finds this tab
        // selected and returns, and before the listener runs, so getSelectedIndex inside
        // onTabSelect returns the new tab.
        mCurrentSelecteIndex = selectedIndex;

        if (null != mViewPager) {
            mViewPager.setCurrentItem(selectedIndex);
        }

        if (null != mOnTabSelectedListener) {
            mOnTabSelectedListener.onTabSelect(selectedIndex);
        }

        startAnim(lastIndicator, currentIndicator);

        // Scrolls 200 ms later so the chosen tab's left edge lines up with the start of the strip.
        // HorizontalScrollView clamps this at the end of its range, so the last tabs may stop
        // short.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(mTabViews.get(selectedIndex).getLeft(), 0);
            }
        }, 200);

        return this;
    }

    public void registerTabSelectListener(OnTabSelectedListener listener) {
        this.mOnTabSelectedListener = listener;
    }

    /**
     * Both indicators fade over 300 ms. Visibility is set right after the animations start, and a
     * parent still draws a child that has a running view animation, so the old indicator is seen
     * fading out and then stays hidden.
     */
    private void startAnim(View lastIndicator, View currentIndicator) {
        {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            lastIndicator.startAnimation(alphaAnimation);
        }

        {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            currentIndicator.startAnimation(alphaAnimation);
        }
        lastIndicator.setVisibility(View.INVISIBLE);
        currentIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe or a setCurrentItem call on the pager lands here and is handled like a tap.
        setTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        isPlayAnim = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

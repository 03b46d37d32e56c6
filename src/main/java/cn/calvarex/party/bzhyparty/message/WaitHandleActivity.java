/*
 * Shows two HandleFragment pages in a ViewPager, waiting items at index 0 and already handled
 * items at index 1, with a tab label and underline for each. The view fields and click routing are
 * filled in by the ButterKnife binding class when onCreate calls ButterKnife.bind. Scrolling
 * recolors the tabs, and tapping a tab jumps to its page. Opening a message detail goes through
 * startActivityForResult, and a successful result reloads both fragments, which is why their
 * references are kept in fields.
 */
package cn.calvarex.party.bzhyparty.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.dealt.MessageHandleFilter;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class WaitHandleActivity extends BaseActivity {


    TextView tvLeft;
    TextView tvRight;
    View viewLineLeft;
    View viewLineRight;
    ViewPager viewPagerMain;

    /**
     * Set in onCreate and used later by onActivityResult, so it must not be called before onCreate
     * has run.
     */
    private HandleFragment unHandleFragment, alreadyHandleFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_handle);
        ButterKnife.bind(this);

        List<Fragment> fragments = new ArrayList<>();
        // The insertion order fixes the page indexes that onClick and the page listener rely on: 0
        // for waiting, 1 for handled.
        fragments.add(unHandleFragment = HandleFragment.getInstance(HandleFragment.WAIT_HANDLE));
        fragments.add(alreadyHandleFragment = HandleFragment.getInstance(HandleFragment.ALREADY_HANDLE));
        viewPagerMain.setAdapter(new WaitHandlePagerAdatpter(getSupportFragmentManager(), fragments));
        viewPagerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every tab is reset to grey first, then the one for position is highlighted.
                // ViewPager passes the leftmost visible page here, so during a swipe from page 0
                // to 1 the left tab stays highlighted until page 1 has settled.
                tvLeft.setTextColor(Color.parseColor("#A6A6A6"));
                tvRight.setTextColor(Color.parseColor("#A6A6A6"));
                viewLineLeft.setBackgroundColor(Color.parseColor("#A6A6A6"));
                viewLineRight.setBackgroundColor(Color.parseColor("#A6A6A6"));
                switch (position) {
                    case 0:
                        tvLeft.setTextColor(Color.parseColor("#FF4F01"));
                        viewLineLeft.setBackgroundColor(Color.parseColor("#FF4F01"));
                        break;
                    case 1:
                        tvRight.setTextColor(Color.parseColor("#FF4F01"));
                        viewLineRight.setBackgroundColor(Color.parseColor("#FF4F01"));

                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Called by the binding class for taps on left_select, tvLeft and tvRight; other ids are
     * ignored.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.left_select) {
            finish();
        } else if (viewId == R.id.tvLeft) {
            // Passing false jumps to the page without a smooth scroll animation.
            viewPagerMain.setCurrentItem(0,false);
        } else if (viewId == R.id.tvRight) {
            viewPagerMain.setCurrentItem(1,false);
        }

    }

    /**
     * Serves the fragments from the given list in list order, so the page count equals the list
     * size.
     */
    public static class WaitHandlePagerAdatpter extends FragmentPagerAdapter {
        private final List<Fragment> list_fragment;

        public WaitHandlePagerAdatpter(FragmentManager fm, List<Fragment> list_fragment) {
            super(fm);
            this.list_fragment = list_fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }
    }


    public void checkMsgDetail(MessageEntity entity) {
        // The detail intent is built from the entity; REUEST_REFRESH tags the request so its
        // result can be recognized.
        startActivityForResult(MessageHandleFilter.getHandleMessageIntent(this, entity), REUEST_REFRESH);
    }

    public static final int REUEST_REFRESH = 4097;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a canceled result or another request
        // leaves both lists as they are.
        if (RESULT_OK == resultCode && REUEST_REFRESH == requestCode) {
            unHandleFragment.refresh();
            alreadyHandleFragment.refresh();
        }

    }
}

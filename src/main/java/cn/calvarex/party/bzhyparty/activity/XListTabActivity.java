/*
 * Shows one module's articles in tabs, one tab per article tag. onCreate reads the function type
 * and module id from the intent and starts a LoadDataThread. getDataFunction requests the module's
 * tag list, and httpHandlerResultData parses the reply and builds a ViewPager of NewsFragment
 * pages linked to a TabLayout. Each fragment is given its tag id and the function type. The top
 * bar either closes the screen or opens search, and a user who is not logged in is sent to the
 * login screen instead.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.ArticleTagListInfo;
import cn.calvarex.party.bzhyparty.fragment.NewsFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按文章标签分页展示列表的活动
 */
public class XListTabActivity extends BaseActivity {

    /**
     * These fields are filled by the view binding during ButterKnife.bind. mView is hidden
     * together with the tabs when there is only one tag.
     */
    TabLayout mTabLayout;
    ViewPager mVpCoupon;
    View mView;
    TextView mTitle;
    ImageButton mTopbarLeftImg;
    TextView mTopbarLeftText;
    ImageButton mTopbarRightImg;
    TextView mTopbarRightText;

    private NewsPagerAdapter couponPagerAdapter;
    private String functionType;
    private String nModuleId;

    private static final int INIT_DATA = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xlist_tab);

        ButterKnife.bind(this);

        // 设置界面,传功能模块名到本页
        functionType = getIntent().getStringExtra("functionType");
        // Concatenating with "" turns the int extra into text: nId 12 becomes "12", and an absent
        // extra becomes "0".
        nModuleId = "" + getIntent().getIntExtra("nId", 0);
        initTitle();

        // 初始加载列表
        new Thread(new LoadDataThread(INIT_DATA)).start();
    }

    /**
     * "主题教育" is shown under the title "专题教育", and other values are shown as they are. The right
     * image is made visible because onClick uses it as the search entry.
     */
    private void initTitle() {

        if ("主题教育".equals(functionType)) {
            mTitle.setText("专题教育");
        } else {
            mTitle.setText(functionType);
        }

        mTitle.setVisibility(View.VISIBLE);
        mTopbarRightImg.setVisibility(View.VISIBLE);
        mTopbarLeftImg.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.topbar_right_img:
                // Search opens only for a logged-in user; otherwise the login screen is started in
                // its place.
                if (App.getInstance().getLoginStatus()) {
                    Intent intent = new Intent(XListTabActivity.this, SearchActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(XListTabActivity.this, LoginInActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int i, int i1, int i2, Object o) {
        return HttpDataService.getArticleTagList(nModuleId);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {

        // 解析json
        Gson gson = new Gson();
        // The whole reply object, not a nested array, is mapped to ArticleTagListInfo, whose
        // result list holds the tags.
        ArticleTagListInfo articleTagListInfo = gson.fromJson(jsonObject.toString(), ArticleTagListInfo.class);

        // The pager is built once per reply, and only INIT_DATA is ever sent, so it is built once
        // per onCreate.
        initViewPager(articleTagListInfo);

    }

    private void initViewPager(ArticleTagListInfo articleTagListInfo) {
        List<String> list_Title = new ArrayList<>();
        List<Fragment> list_fragment = new ArrayList<>();
        NewsFragment fragment;
        // Fragments and titles are added in the same loop, so index i of both lists belongs to the
        // same tag, which NewsPagerAdapter relies on.
        for (int i = 0; i < articleTagListInfo.result.size(); i++) {
            fragment = new NewsFragment();
            fragment.setNclass(articleTagListInfo.result.get(i).nId, functionType);
            list_fragment.add(fragment);
            list_Title.add(articleTagListInfo.result.get(i).vcTagName);
        }
        // Tab layout by tag count: 1 tag hides the tabs and the divider view, 5 or more scroll,
        // and any other count uses fixed tabs that fill the width. For example, 3 tags get fixed
        // tabs and 6 get scrollable ones.
        if (articleTagListInfo.result.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        } else if (articleTagListInfo.result.size() > 4) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        couponPagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), list_fragment, list_Title);
        mVpCoupon.setAdapter(couponPagerAdapter);
        // Keeps up to six pages on each side of the current one alive, so with seven tags or fewer
        // no fragment is dropped while swiping.
        mVpCoupon.setOffscreenPageLimit(6);
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mVpCoupon);
    }

    /**
     * Serves pages and titles by position from two parallel lists. getCount uses the fragment
     * list, so the title list must be at least as long.
     */
    class NewsPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> list_fragment; // 各页的Fragment
        private final List<String> list_Title; // 界面标题

        public NewsPagerAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
            super(fm);
            this.list_fragment = list_fragment;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }


        @Override
        public int getCount() {
            return list_fragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);
        }


    }
}

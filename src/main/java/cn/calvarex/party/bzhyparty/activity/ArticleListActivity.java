/*
 * Shows articles in tabs, one for each party type tag fetched from the server, with each tab
 * hosting an ArticleFragment for its tag. onCreate starts the INIT_DATA load, and getDataFunction
 * maps that code to the type-list request. httpHandlerResultData maps the reply onto PartyTypebean
 * and hands it to initViewPager, which builds the fragments, titles and pager. When a logged-in
 * user returns with RESULT_OK from a screen opened with TO_CHANGE_READ_STATUS, another load starts
 * with that code.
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
import cn.calvarex.party.bzhyparty.adapter.ArticleListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.Article;
import cn.calvarex.party.bzhyparty.bean.PartyTypebean;
import cn.calvarex.party.bzhyparty.fragment.ArticleFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ArticleListActivity extends BaseActivity {

    public static final int INIT_DATA = 0x01;
    /**
     * Also the request code that onActivityResult checks before reloading.
     */
    public static final int TO_CHANGE_READ_STATUS = 0x03;

    TextView title;

    ImageButton topbarLeftImg;
    TextView topbarLeftText;
    ImageButton topbarRightImg;
    TextView topbarRightText;

    ViewPager vpView;
    TabLayout mTabLayout;

    View mView;


    private String type;
    private List<Article> articleList;
    private Article article;
    private ArticleListAdapter articleListAdapter;
    // ViewPager的适配器
    private MyPagerAdapter myPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_articlelist_tab);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        title.setText("三会一课");
        topbarLeftImg.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(INIT_DATA)).start();

    }


    public void OnClick(View view) {
        this.finish();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what) {

            case INIT_DATA:
                return HttpDataService.getPartyTypeList();

            default:
                break;

        }
        // Codes other than INIT_DATA, such as TO_CHANGE_READ_STATUS, go to BaseActivity's default.
        return super.getDataFunction(what, arg1, arg2, obj);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject objectJson) {
        // msg.what is not checked, so every reply is parsed as PartyTypebean and rebuilds the
        // pager.
        String json = objectJson.toString();
        Gson gson = new Gson();
        PartyTypebean articleBean = gson.fromJson(json, PartyTypebean.class);
        initViewPager(articleBean);
    }

    private void initViewPager(PartyTypebean articleBean) {

        List<String> tagList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        List<PartyTypebean.ResultBean> result = articleBean.result;

        // Fragments and titles are added in the same pass, so both lists keep the same length and
        // order, which MyPagerAdapter relies on to match them by position; e.g. tags A, B, C give
        // three tabs titled A, B, C.
        for (int i = 0; i < articleBean.result.size(); i++) {
            ArticleFragment articleFragment = new ArticleFragment();
            articleFragment.setNtype(articleBean.result.get(i).nTagName);
            fragmentList.add(articleFragment);
            tagList.add(result.get(i).nTagName);
        }

        // With exactly one tag, the tab strip and mView are hidden, leaving a single page with no
        // tabs.
        if (result.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tagList);
        vpView.setAdapter(myPagerAdapter);
        // Keeps up to six pages on each side of the current one alive, so switching between tags
        // does not rebuild their fragments.
        vpView.setOffscreenPageLimit(6);

        // Tab titles come from MyPagerAdapter.getPageTitle, so the adapter is set before the tabs
        // are linked.
        mTabLayout.setupWithViewPager(vpView);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a logged-in user triggers the reload; super is called in every case.
        if (App.getInstance().getLoginStatus()) {

            if (resultCode == RESULT_OK && requestCode == TO_CHANGE_READ_STATUS) {
                new Thread(new LoadDataThread(TO_CHANGE_READ_STATUS)).start();

            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves fragments and titles from two parallel lists indexed by position; getCount uses the
     * fragment list, so the title list must be at least as long.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> list_fragment;         //定义一个Fragment列表即将这些Fragment进行分类
        private final List<String> list_Title;              //定义一个字符串列表，即用来分类Fragment的标题


        public MyPagerAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
            super(fm);
            this.list_fragment = list_fragment;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {

            return list_fragment.get(position);             //获得对应下标的Fragment
        }

        @Override
        public int getCount() {
            return list_fragment.size();                    //Fragment的个数
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);                //Fragment的标题
        }
    }
}

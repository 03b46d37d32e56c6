package cn.calvarex.party.bzhyparty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.SearchActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.ArticleTagListInfo;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 要闻
 */

public class MainNewsFragment extends BaseFragment {
    private static final int INIT_DATA = 1;
    View mStatusBarHeight;
    TextView mTitle;
    ImageButton mTopbarRightImg;
    TabLayout mTabLayout;
    View mView;
    ViewPager mVpCoupon;
    Unbinder unbinder;

    private NewsPagerAdapter couponPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.announcement, container, false);
        unbinder = ButterKnife.bind(this, view);
        initImmersionBar(mStatusBarHeight);
        EventBus.getDefault().register(this);

        mTitle.setText("要闻");
        mTitle.setVisibility(View.VISIBLE);
        mTopbarRightImg.setVisibility(View.VISIBLE);

        new Thread(new LoadDataThread(INIT_DATA)).start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with onCreateView, so a view made again binds and registers afresh.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message event) {
        if (event.what == 10006 && getUserVisibleHint()) {
            new Thread(new LoadDataThread(INIT_DATA)).start();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_right_img:
                if (App.getInstance().getLoginStatus()) {
                    Intent intentSearch =new Intent(getActivity(), SearchActivity.class);
                    startActivity(intentSearch);
                } else {
                    Intent intentLogin = new Intent(getActivity(), LoginInActivity.class);
                    startActivity(intentLogin);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        return HttpDataService.getArticleTagList("50");
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject data) {
        String jsonData = data.toString();
        Gson gson = new Gson();
        ArticleTagListInfo info = gson.fromJson(jsonData, ArticleTagListInfo.class);
        initViewPager(info);
    }

    /**
     * 要闻TabLayout
     *
     * @param info
     */
    private void initViewPager(ArticleTagListInfo info) {
        List<String> list_Title = new ArrayList<>();
        List<Fragment> list_fragment = new ArrayList<>();
        for (int i = 0; i < info.result.size(); i++) {
            ImportantNewsFragment fragment = new ImportantNewsFragment();
            fragment.setNclass(info.result.get(i).nId);
            list_fragment.add(fragment);
            list_Title.add(info.result.get(i).vcTagName);
        }
        if (info.result.size() == 1){
            mTabLayout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }
        FragmentManager fm = getChildFragmentManager();

        couponPagerAdapter = new NewsPagerAdapter(fm, list_fragment, list_Title);
        mVpCoupon.setAdapter(couponPagerAdapter);
        // 注意这个参数的设置 设置ViewPager的缓存界面数。
        mVpCoupon.setOffscreenPageLimit(6);

        mTabLayout.setupWithViewPager(mVpCoupon); //将ViewPager和TabLayout绑定
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    /**
     * 要闻滑动Fragment
     */
    class NewsPagerAdapter extends FragmentPagerAdapter {
        private final List<String> list_Title;
        private final List<Fragment> list_fragment;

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

/*
 * Shows the home screen, which is a slider of articles above a grid of modules, both filled from
 * the home-data request. Loads start in onResume, on pull-down refresh and on EventBus message
 * 10004. Each load runs LoadDataThread with GET_HOME_DATA, getDataFunction turns that code into
 * the request, and httpHandlerResultData receives the result under the same code. The result may
 * lose one module by role before initView fills the views. The shared isFirst flag chooses between
 * a full rebuild of title, adapter and grid and an update of unread counts only.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.AreaSelectionActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.SearchActivity;
import cn.calvarex.party.bzhyparty.adapter.HomeAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.HomeDataBean;
import cn.calvarex.party.bzhyparty.bean.LoginInfo;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.Utils;
import cn.calvarex.party.bzhyparty.view.MyTextSliderView;

import com.andview.refreshview.XRefreshView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    Unbinder unbinder;

    /**
     * Created on the first result and then reused as the grid's header for every adapter built
     * later.
     */
    private SliderLayout sliderLayout;

    /**
     * These views are assigned by HomeFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and nulled by unbind in onDestroyView, so they can only be used while the view
     * exists.
     */
    public TextView titleText;

    public RecyclerView rvHome;

    public ImageButton topbarRightImg;

    View statusBarHeight;

    XRefreshView xRefresh;

    private MainActivity activity;
    private HomeAdapter homeAdapter;
    /**
     * False means the next result builds the title, adapter and grid; true means only unread
     * counts are copied. It is cleared by refresh, by message 10004 and by onDestroyView.
     */
    private boolean isFirst=false;

    private static final int GET_AD = 1;
    private static final int GET_FLAG = 2;
    private static final int GET_HOME_DATA = 3;

    private final int title = R.id.title;
    private boolean isloadPic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.main, container, false);
        // Binding must come before initImmersionBar, which receives the bound statusBarHeight
        // view.
        unbinder = ButterKnife.bind(this, main);

        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime.
        EventBus.getDefault().register(this);
        initImmersionBar(statusBarHeight);
        return main;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is MainActivity; activity is the Context for the intents,
        // slider and grid made later.
        activity = (MainActivity) getActivity();
        initRefresh();
    }

    private void initRefresh() {
        xRefresh.setPullLoadEnable(false);
        xRefresh.setSilenceLoadMore(false);
        xRefresh.setPinnedTime(1000);
        xRefresh.setMoveForHorizontal(true);
        xRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Clearing isFirst makes the result rebuild the whole screen. stopRefresh is
                // called right after the thread starts, so the header closes without waiting for
                // the data.
                isFirst=false;
                new Thread(new LoadDataThread(GET_HOME_DATA)).start();
                xRefresh.stopRefresh(true);
            }
        });
    }

    /**
     * Receives clicks routed by HomeFragment_ViewBinding from the title, the right top-bar button
     * and the left selector; the title has no case here, so clicking it does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_select:
                startActivity(new Intent(activity, AreaSelectionActivity.class));
                break;
            case R.id.topbar_right_img:
                // Search opens only for a logged-in user; otherwise the login screen is shown.
                if (App.getInstance().getLoginStatus()) {
                    startActivity(new Intent(activity, SearchActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginInActivity.class));
                }
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 10004:
                    isFirst=false;
                new Thread(new LoadDataThread(GET_HOME_DATA)).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case GET_HOME_DATA:
                return HttpDataService.getHomeData(App.nCommitteeId, Utils.getAppVersionName(App.getContext()));
            default:
                return super.getDataFunction(what, arg1, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        String jsonresult = result.toString();
        switch (msg.what) {
            case GET_HOME_DATA:
                // Gson parses the result into HomeDataBean; the code below expects objects and
                // moduleList to be present.
                HomeDataBean homeDataBean = new Gson().fromJson(jsonresult, HomeDataBean.class);
                LoginInfo loginInfo = App.getInstance().getLoginInfo();
                if (loginInfo != null) {
                    // For role number 000 only, the first module whose name matches the literal
                    // and whose template is 6 is removed. The break stops after one removal, so
                    // the index loop never steps over an element after the list shifts.
                    if (TextUtils.equals(loginInfo.getVcRoleNo(), "000")) {
                        for (int i = 0; i < homeDataBean.objects.moduleList.size(); i++) {
                            HomeDataBean.ObjectsBean.ModuleListBean moduleListBean = homeDataBean.objects.moduleList.get(i);
                            if (TextUtils.equals(moduleListBean.vcModule, "党务管理")) {
                                if (moduleListBean.nTemplate == 6) {
                                    homeDataBean.objects.moduleList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }

                initView(homeDataBean);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads. After the first build isFirst stays true, so a plain resume only
        // refreshes unread counts.
        new Thread(new LoadDataThread(GET_HOME_DATA)).start();
    }

    private void initView(final HomeDataBean homeDataBean) {
        if(sliderLayout==null){
            sliderLayout = new SliderLayout(activity);
            // The slider height scales 210 against a reference screen 667 high. For a 1334 px
            // screen that is 210 * 1334 / 667 = 420 px; multiplying before dividing keeps integer
            // precision.
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            int screenheight = display.getHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    210 * screenheight / 667);
            sliderLayout.setLayoutParams(params);
        }


        // Sliders are rebuilt from articleList on every result, so old articles do not remain; an
        // empty list leaves the slider empty.
        sliderLayout.removeAllSliders();
        List<HomeDataBean.ObjectsBean.ArticleListBean> articleList = homeDataBean.objects.articleList;
        for (final HomeDataBean.ObjectsBean.ArticleListBean articleListBean : articleList) {
            MyTextSliderView textSliderView = new MyTextSliderView(activity);
            textSliderView.image(articleListBean.vcPath);
            textSliderView.description(articleListBean.vcTitle);
            sliderLayout.addSlider(textSliderView);
            sliderLayout.setDuration(5000);
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);

            // Each click opens the article page with its url, image, description and title; the
            // final loop variable ties each listener to its own article.
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    Intent registerIntent = new Intent(activity, IndexImageWebActivity.class);
                    registerIntent.putExtra("url", articleListBean.url);
                    registerIntent.putExtra("icon", articleListBean.vcPath);
                    registerIntent.putExtra("topTitle", "要闻");
                    registerIntent.putExtra("describe", articleListBean.vcDescribe);
                    registerIntent.putExtra("newsTitle", articleListBean.vcTitle);
                    startActivity(registerIntent);
                }
            });
        }

        if (isFirst){
            // Unread counts are copied by position, so this relies on the new moduleList having
            // the same order and at least as many entries as the adapter's data.
            for (int i=0;i< homeAdapter.getData().size();i++){
                homeAdapter.getData().get(i).unRead=homeDataBean.objects.moduleList.get(i).unRead;
            }
            homeAdapter.notifyDataSetChanged();
        }else {
            isFirst=true;
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(homeDataBean.objects.committee.vcPartyAppName);
            topbarRightImg.setVisibility(View.VISIBLE);
            // The grid gets the height left under the slider; with rvHome at 1000 px and a 420 px
            // slider, HomeAdapter receives 580.
            int height = rvHome.getHeight();
            int mHomeHeight = height -sliderLayout.getLayoutParams().height;
            if(homeAdapter==null){
                homeAdapter=new HomeAdapter(mHomeHeight, homeDataBean.objects.moduleList, homeDataBean.objects.committee.nModuleType);
                homeAdapter.addHeaderView(sliderLayout);
            }else{
                // The same sliderLayout is reused, so it is removed from the old adapter before it
                // becomes the header of the new one.
                homeAdapter.removeHeaderView(sliderLayout);
                homeAdapter=new HomeAdapter(mHomeHeight, homeDataBean.objects.moduleList, homeDataBean.objects.committee.nModuleType);
                homeAdapter.addHeaderView(sliderLayout);
            }
            // nModuleType sets both the grid's column count and the adapter's module type.
            GridLayoutManager manager=new GridLayoutManager(activity,homeDataBean.objects.committee.nModuleType);
            rvHome.setLayoutManager(manager);
            rvHome.setAdapter(homeAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound views, so no code that uses them may run after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // A view made again later is empty, so the next result builds its title and grid.
        isFirst=false;
    }

}

/*
 * Shows the live TV home screen: an image slider of recommended streams above a tabbed pager of
 * stream lists. Loading runs in a fixed order. onCreate starts a LoadDataThread for GET_RECOMMEND,
 * and only when that result reaches httpHandlerResultData does the GET_TYPE load start. The
 * GET_TYPE result builds the tabs and fragments. getDataFunction maps each request code to its
 * HttpDataService call, and httpHandlerResultData gets the JSON back under the same code.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.LiveListData;
import cn.calvarex.party.bzhyparty.bean.LiveListResponse;
import cn.calvarex.party.bzhyparty.bean.LiveTypeData;
import cn.calvarex.party.bzhyparty.bean.LiveTypeResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.blankj.utilcode.util.GsonUtils;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电视直播的首页
 */

public class LiveHomeActivity extends BaseActivity{
    public static final String TAG = "LiveHome";

    /**
     * The two request codes must stay distinct, because both methods below switch on them.
     */
    public static final int GET_RECOMMEND = 4097;//获取推荐直播
    public static final int GET_TYPE = 4098;//获取类别

    /**
     * These are set by ButterKnife.bind in onCreate and are null before that call.
     */
    SliderLayout sliderLayoutForLive;
    LiveTabGroup liveTabGroupHome;
    ViewPager viewPagerLiveHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_home);
        // Binding must come before the slider field is used on the next line.
        ButterKnife.bind(this);

        // Keeps the slider still until real slides arrive; initSlider restarts cycling.
        sliderLayoutForLive.stopAutoCycle();
        // Only the recommend request starts here. The type request is chained after its result.
        new Thread(new LoadDataThread(GET_RECOMMEND)).start();

    }
    /**
     * The binding class wires this to both left_select and topbar_right_img.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_select:
                finish();
                break;
            case R.id.topbar_right_img:

                Intent intent = new Intent(this, LiveSearchIndexActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // Any other code falls back to the base implementation.
        switch (what) {
            case GET_RECOMMEND:

                return HttpDataService.getFirstLiveRecommendList();

            case GET_TYPE:

                return HttpDataService.getLiveTab();

            default:
                return super.getDataFunction(what, arg1, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {


        String jsonStr = null ;
        switch (msg.what) {
            case GET_RECOMMEND:
                 // The JSON is turned back into a string so Gson can map it onto the response
                 // bean.
                 jsonStr = json.toString();
                LiveListResponse liveListResponse = new Gson().fromJson(jsonStr,LiveListResponse.class);

                // A code of 0 means success. Any other code shows the server's msg in a toast.
                if (liveListResponse.code == 0) {
                    //设置slider的数据
                    initSlider(liveListResponse.result);
                }else {

                    Toast.makeText(this, liveListResponse.msg, Toast.LENGTH_LONG).show();
                }
                // The type load starts whether or not the recommend call succeeded, so tabs still
                // appear after a failed recommend.
                new Thread(new LoadDataThread(GET_TYPE)).start();//获取类别
                break;

            case GET_TYPE:
                jsonStr = json.toString();
                LiveTypeResponse liveTypeResponse = new Gson().fromJson(jsonStr,LiveTypeResponse.class);

                if (liveTypeResponse.code == 0) {
                    //获取页面数据
                    initTabAndFragments(liveTypeResponse.result);
                }else {

                    Toast.makeText(this, liveTypeResponse.msg, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 填充Fragment流程
     * 1.生成该碎片
     * 2.tabList
     * 3.初始化碎片的Adapter
     * 4.ViewPager绑定碎片的Adapter
     * 5.liveTabGroupHome绑定viewPagerLiveHome
     */
    private void initTabAndFragments(List<LiveTypeData> result) {
        // The tab order is fixed: 全部 and 推荐 first, one tab per server type using its norder as the
        // id, then 预告 last. The fixed tabs pass "-1". For example, two server types give five
        // tabs.
        List<String> list_Title = new ArrayList<>();
        List<Fragment> list_fragment = new ArrayList<>();
        list_Title.add("全部");
        list_fragment.add(LiveHomeFragment.getInstance("全部","-1"));

        list_Title.add("推荐");
        list_fragment.add(LiveHomeFragment.getInstance("推荐","-1"));

        for (LiveTypeData data : result) {
            list_Title.add(data.vcDCName);
            list_fragment.add(LiveHomeFragment.getInstance(data.vcDCName,String.valueOf(data.norder)));
        }
        list_Title.add("预告");
        list_fragment.add(LiveHomeFragment.getInstance("预告","-1"));


        // Titles go to both the tab group and the adapter in the same order, so each tab index
        // matches its page index.
        liveTabGroupHome.setTabList(list_Title);
        viewPagerLiveHome.setAdapter(new LivePagerAdatpter(getSupportFragmentManager(),list_fragment,list_Title));
        // The pager keeps up to five pages on each side of the current one alive instead of
        // recreating them.
        viewPagerLiveHome.setOffscreenPageLimit(5);
        liveTabGroupHome.setViewPager(viewPagerLiveHome);

    }

    //填充slider
    private void initSlider(final List<LiveListData> list) {

        Log.d(TAG, "---datas---" + GsonUtils.toJson(list));

        // Existing slides are cleared first, so a repeated load does not duplicate them.
        sliderLayoutForLive.removeAllSliders();
        for( final LiveListData data : list ){
            Log.d(TAG, "---data---" + GsonUtils.toJson(data));
            LiveSliderView liveSliderView = new LiveSliderView(this, data.imgUrl, data.liveName,data.peopleOnLine);

            sliderLayoutForLive.addSlider(liveSliderView);
            liveSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                @Override
                public void onSliderClick(BaseSliderView slider) {
                    Intent intent = new Intent(LiveHomeActivity.this, LiveRoomActivity.class);
                    // data is a final loop variable, so each slide's listener opens the room of
                    // its own id.
                    intent.putExtra("IntentLiveRoomId", data.id);
                    startActivity(intent);
                }
            });

        }


        // Stopping and then starting resets the cycle with the 5000 ms timings.
        sliderLayoutForLive.stopAutoCycle();
        sliderLayoutForLive.startAutoCycle(5000, 5000, true);
    }

    /**
     * Pairs the fragments with their titles by position. Both lists must be the same length, or
     * getPageTitle would index past the title list.
     */
    public static class LivePagerAdatpter extends FragmentPagerAdapter {
        private final List<Fragment> list_fragment;
        private final List<String> list_Title;

        public LivePagerAdatpter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title){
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

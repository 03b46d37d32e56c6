/*
 * Shows a paged news list from the news request, filtered by nId, with pull-down refresh,
 * load-more and a read-status update for the item opened last. Each load runs LoadDataThread with
 * a code. getDataFunction builds the request from that code, nPage and nId, and
 * httpHandlerResultData applies the result under the same code. Opening an item stores it in
 * indexImage, and EventBus message 1 later asks for that item's read status.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.adapter.XListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImportantNewsFragment extends BaseFragment {

    public XListView dataListView;
    private MainActivity activity;
    /**
     * The 1-based page sent with each news request; refresh resets it to 1 and load-more raises it
     * before requesting.
     */
    private int nPage = 1;
    /**
     * The page size, and also the test for more pages: load-more stays enabled only after a result
     * of exactly this many items.
     */
    private static final int QUERY_SIZE = 10;
    private XListAdapter xListAdapter;
    private List<IndexImage> dataList = new ArrayList<>();
    private boolean isLoad;
    private boolean isInit;
    /**
     * The item opened last; read-status requests and results apply to it.
     */
    private IndexImage indexImage;
    private boolean loginIsRush = false;

    //请求参数定义
    private static final int REFRESH = 0;
    private static final int INIT_DATA = 1;
    private static final int LOAD_MORE = 2;
    public static final int TO_CHANGE_READ_STATUS = 3;
    private int nId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_important_news, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isInit marks the views as ready; onDestroyView clears it.
        isInit = true;
        activity = (MainActivity) getActivity();
        dataListView.setXListViewListener(ixListViewListener);
        dataListView.setOnItemClickListener(onItemClickListener);
        new Thread(new LoadDataThread(INIT_DATA)).start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void isCanLoadData() {
        // Loads only once the view is ready and while the fragment is visible, then records in
        // isLoad that loading has started.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        }
    }

    private void lazyLoad() {
        new Thread(new LoadDataThread(INIT_DATA)).start();
    }

    private XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            nPage = 1;
            new Thread(new LoadDataThread(REFRESH)).start();
        }

        @Override
        public void onLoadMore() {
            nPage++;
            new Thread(new LoadDataThread(LOAD_MORE)).start();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the registration in onCreateView; clearing isInit stops
        // isCanLoadData from loading until the view is made again.
        EventBus.getDefault().unregister(this);
        isInit = false;
        isLoad = false;
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // A read-status request is made only while the fragment is visible and an item has been
        // opened, the only time onEvent asks for it. With no item, null is returned. Any other code
        // requests the news page for the current nPage and nId.
        if (getUserVisibleHint() && what == TO_CHANGE_READ_STATUS) {
            if (indexImage != null) {
                return HttpDataService.getSingleReadStatus(String.valueOf(indexImage.nId));
            }
            return null;
        }
        return HttpDataService.getNews("首页广告", String.valueOf(nPage), String.valueOf(QUERY_SIZE), App.nCommitteeId, "" + nId);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        // A read-status result updates the stored item in place, with nStatus from result and the
        // click count from nClick, and then redraws the list.
        if (msg.what == TO_CHANGE_READ_STATUS) {
            indexImage.nStatus = result.optInt("result");
            indexImage.nclick = Integer.valueOf(result.optString("nClick"));
            xListAdapter.notifyDataSetChanged();
            return;
        }
        JSONArray results = result.optJSONArray("objects");
        List<IndexImage> indexImageList = new Gson().fromJson(results.toString(), new TypeToken<List<IndexImage>>() {
        }.getType());

        switch (msg.what) {
            // REFRESH has no break, so after stopping the header it falls into INIT_DATA, which
            // replaces the list and adapter with the new first page.
            case REFRESH:
                dataListView.stopRefresh();
                dataList = new ArrayList<>();
            case INIT_DATA:
                dataList.clear();
                dataList.addAll(indexImageList);
                xListAdapter = new XListAdapter(activity, dataList);
                dataListView.setAdapter(xListAdapter);
                // With a page size of 10, a result of 10 items enables load-more, while 7 items
                // disables it because no next page is expected.
                dataListView.setPullLoadEnable(indexImageList.size() == QUERY_SIZE);
                break;
            case LOAD_MORE:
                // Load-more appends to the same list the adapter holds, so notifying the adapter
                // is enough.
                dataList.addAll(indexImageList);
                xListAdapter.notifyDataSetChanged();
                dataListView.setPullLoadEnable(indexImageList.size() == QUERY_SIZE);
                break;
            // Any other code only updates whether load-more is possible.
            default:
                dataListView.setPullLoadEnable(indexImageList.size() == QUERY_SIZE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        switch (msg.what) {
            // Event 1 refreshes the read status of the item opened last, in the fragment shown.
            case 1:
                if (getUserVisibleHint() && indexImage != null) {
                    new Thread(new LoadDataThread(TO_CHANGE_READ_STATUS)).start();
                }
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            //position从1开始计算，规定0为Refresh_view
            indexImage = dataList.get(i - 1);
            // The chosen item stays in indexImage so a later message 1 can refresh its read
            // status; isRush is passed as true.
            Intent registerIntent = new Intent(activity, IndexImageWebActivity.class);
            registerIntent.putExtra("url", indexImage.url);
            registerIntent.putExtra("icon", indexImage.vcPath);
            registerIntent.putExtra("topTitle", "要闻");
            registerIntent.putExtra("nShared", indexImage.nShared);
            registerIntent.putExtra("describe", indexImage.vcDescribe);
            registerIntent.putExtra("isRush", true);
            startActivity(registerIntent);
        }
    };

    /**
     * Sets the class id sent with every news request; it takes effect on the next load.
     */
    public void setNclass(int nclassId) {
        nId = nclassId;
    }
}

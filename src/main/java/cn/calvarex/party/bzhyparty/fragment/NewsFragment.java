/*
 * Shows one paged news list whose category comes from setNclass, with pull-to-refresh and
 * load-more through XListView. Every list request fetches page nPage of QUERY_SIZE items through
 * HttpDataService.getNews. Refresh resets nPage to 1 and load-more increments it, and the reply
 * branch chosen by msg.what either replaces the list and its adapter or appends to it. Tapping a
 * row stores that item in indexImage and opens it in IndexImageWebActivity. A later EventBus
 * message with what 1 then sends the item's read status and copies the returned status and click
 * count back into the row.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.adapter.XListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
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

public class NewsFragment extends BaseFragment {

    /**
     * Page size sent to the server. A reply with exactly this many items enables load-more, and a
     * shorter one disables it.
     */
    private static final int QUERY_SIZE = 10;

    private static final int REFRESH = 0;
    private static final int INIT_DATA = 1;//初始化加载数据
    private static final int LOAD_MORE = 2;//加载更多
    public static final int TO_CHANGE_READ_STATUS = 3;//修改阅读状态

    /**
     * 1-based page number, changed only by the XListView listener.
     */
    private int nPage = 1;
    /**
     * The last item tapped, shared by the click handler, onEvent, and the read-status request and
     * reply.
     */
    private IndexImage indexImage;

    private String functionType;//功能区块名称
    private int nId;//参数

    /**
     * Rebuilt on INIT_DATA and REFRESH and appended to on LOAD_MORE; it stays null until a
     * first-page reply is stored.
     */
    private List<IndexImage> dataList;
    XListView dataListView;

    private XListAdapter xListAdapter;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_news, container, false);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // The listeners are attached before the first load, so refresh and row taps work as soon
        // as data shows.
        dataListView.setXListViewListener(ixListViewListener);
        dataListView.setOnItemClickListener(onItemClickListener);
        // The first page uses whatever nId and functionType setNclass stored before this point.
        new Thread(new LoadDataThread(INIT_DATA)).start();
        return view;
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int nWhat, int star,
                                                      int query_size, Object param) {
        // Read status is sent only while this fragment is visible, the only time onEvent asks for
        // it; every other request fetches news page nPage.
        if (getUserVisibleHint()) {
            switch (nWhat) {
                case TO_CHANGE_READ_STATUS:
                    if (indexImage != null) {
                        Log.e("indexImage.nId", "indexImage.nId" + indexImage.nId);
                        return HttpDataService.getSingleReadStatus(String.valueOf(indexImage.nId));
                    } else {
                        return null;
                    }
            }
        }
        return HttpDataService.getNews(functionType, String.valueOf(nPage), String.valueOf(QUERY_SIZE), App.nCommitteeId, nId + "");
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject joReturn) {
        if (msg.what == TO_CHANGE_READ_STATUS) {
            // The reply's result becomes the row's status, and its nClick string is parsed to an
            // int click count; then the adapter is told to redraw.
            indexImage.nStatus = joReturn.optInt("result");
            indexImage.nclick = Integer.valueOf(joReturn.optString("nClick"));
            xListAdapter.notifyDataSetChanged();
        } else {
            // Every list reply carries its items under objects, and Gson maps each element to an
            // IndexImage.
            JSONArray jarrListObjects = joReturn.optJSONArray("objects");
            List<IndexImage> showList = new Gson().fromJson(
                    jarrListObjects.toString(),
                    new TypeToken<List<IndexImage>>() {
                    }.getType());
            switch (msg.what) {
                case REFRESH:
                    dataListView.stopRefresh();
                    // 刷新后按初始化处理
                case INIT_DATA:
                    // An empty first page while the fragment is visible keeps the old list, shows
                    // a toast and returns. While hidden, the list is replaced with an empty one
                    // instead.
                    if (showList.size() == 0 && getUserVisibleHint()) {
                        Toast.makeText(getActivity(), "没有查到相关信息", Toast.LENGTH_SHORT)
                                .show();
                        DialogShow.closeDialog();
                        return;
                    }
                    dataList = new ArrayList<>();
                    dataList.addAll(showList);
                    xListAdapter = new XListAdapter(getActivity(), dataList);
                    dataListView.setAdapter(xListAdapter);
                    // Example: 10 items enables pulling for the next page, while 7 items disables
                    // it.
                    dataListView.setPullLoadEnable(showList.size() == QUERY_SIZE);
                    DialogShow.closeDialog();
                    break;
                case LOAD_MORE:
                    // Appends to the existing list and adapter, so a first page must already be
                    // loaded. An empty page only disables load-more.
                    dataList.addAll(showList);
                    xListAdapter.notifyDataSetChanged();
                    dataListView.setPullLoadEnable(showList.size() == QUERY_SIZE);
                    DialogShow.closeDialog();
                    break;
                // Codes without their own branch only update load-more and close the dialog.
                default:
                    dataListView.setPullLoadEnable(showList.size() == QUERY_SIZE);
                    DialogShow.closeDialog();
                    break;
            }
        }

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                long id) {
            // Row positions are one higher than dataList indexes, so tapping row 1 opens
            // dataList.get(0).
            indexImage = dataList.get(position - 1);
            Intent intent = new Intent(getActivity(), IndexImageWebActivity.class);
            intent.putExtra("url", indexImage.url);
            intent.putExtra("icon", indexImage.vcPath);
            intent.putExtra("newsTitle", indexImage.vcTitle);
            intent.putExtra("topTitle", functionType);
            intent.putExtra("nShared", indexImage.nShared);
            intent.putExtra("describe", indexImage.vcDescribe);
            intent.putExtra("isRush", true);
            startActivity(intent);
        }
    };

    private XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // Refresh starts again at page 1, and its reply replaces the list through the
            // INIT_DATA branch.
            nPage = 1;
            DialogShow.showRoundProcessDialog(getActivity());
            new Thread(new LoadDataThread(REFRESH)).start();
        }

        @Override
        public void onLoadMore() {
            // nPage is raised before the request, so the first load-more asks for page 2.
            nPage++;
            new Thread(new LoadDataThread(LOAD_MORE)).start();
        }
    };

    /**
     * 收到事件后向服务器发送阅读状态
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message event) {
        // Only what == 1 is handled; it sends the read status for the last clicked item, in the
        // fragment shown and once an item of it was clicked.
        if (event.what == 1 && getUserVisibleHint() && indexImage != null) {
            new Thread(new LoadDataThread(TO_CHANGE_READ_STATUS)).start();
        }
    }

    /**
     * Stores the category name and id that every news request sends. The name is also passed to
     * the detail screen as its top title.
     */
    public void setNclass(int nId, String functionType) {
        this.nId = nId;
        this.functionType = functionType;
    }

    @Override
    public void onDestroyView() {
        // Unbinding and unregistering here pair with the bind and register calls in onCreateView,
        // so a recreated view registers afresh.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}

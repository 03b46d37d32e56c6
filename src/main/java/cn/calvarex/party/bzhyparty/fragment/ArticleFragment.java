/*
 * Lists party articles of one vcType for the current committee, ten per page, with pull-to-refresh
 * and load-more on an XListView. Each load runs on a LoadDataThread with a what code.
 * getDataFunction picks the request for that code, and httpHandlerResultData applies the result
 * for the same code. Tapping an article opens MettingWebActivity and stores the article in the
 * article field; a later EventBus Message with what 1 then fetches its read status and redraws the
 * list.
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
import cn.calvarex.party.bzhyparty.activity.MettingWebActivity;
import cn.calvarex.party.bzhyparty.adapter.ArticleListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.ArticleBean;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ArticleFragment extends BaseFragment {
    XListView xlistListview;
    Unbinder unbinder;
    /**
     * REFRESH, INIT_DATA, LOAD_MORE and TO_CHANGE_READ_STATUS are distinct what codes that
     * getDataFunction and httpHandlerResultData both test.
     */
    private static final int REFRESH = 0;
    /**
     * Also the request code for startActivityForResult when an article is opened.
     */
    public static final int TO_CHANGE_READ_STATUS = 3;
    /**
     * Page size; a page of exactly this many rows keeps load-more enabled.
     */
    private static final int QUERY_SIZE = 10;
    private static final int INIT_DATA = 1;
    private static final int LOAD_MORE = 2;

    private ArrayList<ArticleBean.ObjectsBean> dataList; // 存放新闻列表数据的集合

    private ArticleListAdapter articleAdapter;

    private int mpage = 1;

    /**
     * Unlike onRefresh, shows no progress dialog, although the handler's closeDialog calls still
     * run.
     */
    private void initData() {
        new Thread(new LoadDataThread(INIT_DATA)).start();// 加载列表数据
    }

    // 刷新和加载更多接口
    private XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            DialogShow.showRoundProcessDialog(getActivity());
            // Restarts at page 1 so the result replaces the list; the dialog shown above is closed
            // in httpHandlerResultData.
            mpage = 1;
            new Thread(new LoadDataThread(REFRESH)).start();
        }

        @Override
        public void onLoadMore() {
            // Advanced before the request; an empty page while the fragment is visible steps it
            // back.
            mpage++;
            new Thread(new LoadDataThread(LOAD_MORE)).start();
        }
    };

    /**
     * Set through setNtype and passed unchanged to the list request.
     */
    private String vcType; // 根据不同的类型加载数据

    /**
     * The last opened article; the read-status result is written into this same object.
     */
    private ArticleBean.ObjectsBean article;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List position 1 maps to dataList index 0, so position 0 is not an article row.
            article = dataList.get(position - 1);
            Intent intent = new Intent(getContext(), MettingWebActivity.class);
            intent.putExtra("url", article.url);
            intent.putExtra("newsTitle", article.vcName);
            intent.putExtra("nid", article.nId + "");
            intent.putExtra("isRush", true);
            intent.putExtra("isShowBtn", false);
            intent.putExtra("topTitle", article.vcType);
            intent.putExtra("nShared", 2);
            startActivityForResult(intent, TO_CHANGE_READ_STATUS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        xlistListview.setXListViewListener(ixListViewListener);
        initData();
    }


    // 请求文章阅读状态或列表数据
    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // Read status is fetched only while the fragment is visible, and onEvent starts that load
        // only then, so a hidden fragment never handles a list page as read status.
        if (getUserVisibleHint() && what == TO_CHANGE_READ_STATUS) {
            if (article != null) {
                Log.e("article.nId", "article.nId" + article.nId);
                return HttpDataService.getArticleReadStatus(String.valueOf(article.nId));
            } else return null;
        }

        // Every other case, including a read-status code while hidden, requests page mpage of
        // QUERY_SIZE rows.
        return HttpDataService.getPartyArticleListByType(App.nCommitteeId, vcType, mpage, QUERY_SIZE);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject resultData) {
        if (msg.what == TO_CHANGE_READ_STATUS) {
            // article was taken from dataList by reference, so notifyDataSetChanged shows the new
            // nStatus.
            article.nStatus = resultData.optInt("result");
            articleAdapter.notifyDataSetChanged();
            return;
        }
        String json = resultData.toString();
        ArticleBean newsBean = new Gson().fromJson(json, ArticleBean.class);
        List<ArticleBean.ObjectsBean> objects = newsBean.objects;   //json直接解析出来的数据
        switch (msg.what) {
            case INIT_DATA:
            case REFRESH:
                if (msg.what == REFRESH) {
                    xlistListview.stopRefresh();
                }
                // An empty first page while visible keeps whatever list and adapter exist and only
                // clears the refresh state and the dialog.
                if (newsBean.objects.size() == 0 && getUserVisibleHint()) {
                    Toast.makeText(getActivity(), "没有查到相关信息", Toast.LENGTH_SHORT).show();
                    xlistListview.stopRefresh();
                    DialogShow.closeDialog();
                    return;
                }
                // A fresh list and adapter replace the previous ones; the click listener reads the
                // dataList field, so it sees the new rows.
                dataList = new ArrayList<>();
                dataList.addAll(objects);

                articleAdapter = new ArticleListAdapter(getActivity(), dataList);
                xlistListview.setOnItemClickListener(onItemClickListener);//设置item点击事件
                xlistListview.setAdapter(articleAdapter);//adapter填充到listview
                // Example: 10 rows keeps load-more on; 7 rows turns it off.
                xlistListview.setPullLoadEnable(objects.size() == QUERY_SIZE);
                DialogShow.closeDialog(); //关闭进度条
                break;
            case LOAD_MORE:
                xlistListview.stopLoadMore();
                // When hidden, an empty page falls through: nothing is appended, mpage is kept,
                // and load-more turns off because 0 differs from QUERY_SIZE.
                if (newsBean.objects.size() == 0 && getUserVisibleHint()) {
                    Toast.makeText(getActivity(), "暂无更多", Toast.LENGTH_SHORT).show();
                    // Example: an empty page 3 sets mpage back to 2, so the next load-more asks
                    // for page 3 again.
                    mpage--;
                    return;
                }
                dataList.addAll(objects);
                articleAdapter.notifyDataSetChanged();  //listview中的内容重新渲染
                xlistListview.setPullLoadEnable(objects.size() == QUERY_SIZE);
                DialogShow.closeDialog(); //关闭进度条
                break;
            default:
                xlistListview.setPullLoadEnable(objects.size() == QUERY_SIZE);
                DialogShow.closeDialog(); //关闭进度条
                break;
        }
    }

    /**
     * A Message with what 1 triggers a read-status fetch on a background thread, in the fragment
     * shown and only once an article of it was opened.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {
        switch (message.what) {
            case 1:
                if (getUserVisibleHint() && article != null) {
                    new Thread(new LoadDataThread(TO_CHANGE_READ_STATUS)).start();
                }
                break;
        }
    }

    /**
     * Call this before onActivityCreated so the first page request uses this type.
     */
    public void setNtype(String vcType) {
        this.vcType = vcType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding also nulls xlistListview; the EventBus registration from onCreateView ends
        // here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}

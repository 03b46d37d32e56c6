/*
 * Lists either exam topics or all activities, chosen by the "type" extra (2 or 4). The
 * "functionType" extra serves as the title and, for exams, as a query value. Loads run on worker
 * threads through LoadDataThread and are started on resume, on pull-down refresh and on pull-up
 * load-more. getDataFunction picks the HTTP call by mType, and httpHandlerResultData builds or
 * extends the list. Exam results are paged by mpage, which is set before each load and lowered by
 * the handler when a later page is empty. The activities list is loaded whole, and tapping an item
 * opens a web page for it.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.ExamListAdapter;
import cn.calvarex.party.bzhyparty.adapter.TopicListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.ExamTopic;
import cn.calvarex.party.bzhyparty.bean.TopicListBean;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实现了两个功能：
 * 1，去进入全部活动页面，此时上个页面标签mType=4
 * 2，去考试列表页面，此时上个页面标签mType=2
 * <p>
 * 以上均有刷新和加载。
 */
public class ExamListActivity extends BaseActivity {

    private static final int ITEM_CLICK = 1;
    public ImageButton topLeftImage;
    public TextView titleText;

    public ListView examListView;
    private ExamListAdapter examListAdapter;

    /**
     * 1-based page number. It is reset on refresh and on resume, raised on load-more, and lowered
     * again when a later page comes back empty.
     */
    private int mpage = 1;
    XRefreshView xrefreshView;

    /**
     * 标题
     */
    private String functionType;

    /**
     * 标签 mType=4表示去到全部活动页面
     * mType=2表示去到考试列表
     */
    private int mType;

    private TopicListAdapter topicListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_list);
        ButterKnife.bind(this);
        functionType = getIntent().getStringExtra("functionType");
        // The value is -1 when the extra is missing, and getDataFunction returns null for any
        // value other than 2 or 4.
        mType = getIntent().getIntExtra("type", -1);
        titleText.setText(functionType);
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
        initRefresh();
    }

    private void initRefresh() {
        xrefreshView.setPullLoadEnable(true);
        xrefreshView.setPullRefreshEnable(true);
        xrefreshView.setSilenceLoadMore(false);
        xrefreshView.setPinnedTime(1000);
        xrefreshView.setMoveForHorizontal(true);
        //设置是否自动加载更多
        xrefreshView.setAutoLoadMore(false);
        //设置刷新是下拉和上拉监听
        xrefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh restarts from page 1, so the handler replaces the adapter instead of
                // appending to it.
                mpage = 1;
                new Thread(new LoadDataThread(1)).start();
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // Raised before the request so that getDataFunction asks for the next page. For
                // example, after page 2 it asks for page 3, and an empty reply sets mpage back to
                // 2.
                mpage++;
                new Thread(new LoadDataThread(1)).start();
            }
        });
        //设置上拉刷新自动加载的触发缓存
        xrefreshView.setPreLoadCount(5);
    }


    @Override
    protected void onResume() {
        DialogShow.showRoundProcessDialog(this);
        // Reloads on every resume from page 1, like a refresh, so the result replaces the list
        // instead of appending the last page again. httpHandlerResultData closes the spinner.
        mpage = 1;
        new Thread(new LoadDataThread()).start();
        super.onResume();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
        }
    }


    /**
     * 判断标签 然后获取到对应接口数据，在onResume中new Thread
     */
    @Override
    protected Map<String, JSONObject> getDataFunction(int function, int p2, int p3, Object o) {
        Map<String, JSONObject> resultMap = null;
        // Branches on mType rather than on the function code. The case-4 call takes no page, so a
        // load-more on that list fetches the whole list again.
        switch (mType) {
            case 2:
                //获取考试列表
                resultMap = HttpDataService.getTopics(functionType, App.nCommitteeId, mpage);
                break;
            case 4:
                //获取全部活动
                resultMap = HttpDataService.getTopicsList();
                break;
        }

        return resultMap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject resultObject) {
        // Both stop calls and the dialog close run on every reply, which ends whichever refresh,
        // load-more or resume started the load.
        xrefreshView.stopLoadMore();
        xrefreshView.stopRefresh();
        DialogShow.closeDialog();
        JSONArray jsonArray = resultObject.optJSONArray("objects");

        switch (mType) {
            case 2:
                //去考试列表
                List<ExamTopic> objects = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ExamTopic>>() {
                }.getType());
                // Page 1 replaces the adapter. An empty page 1 only shows a toast and leaves the
                // previous adapter in place.
                if (mpage == 1) {
                    if (objects.size() == 0) {
                        Toast.makeText(this, "没有查到相关信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    examListAdapter = new ExamListAdapter(ExamListActivity.this, objects);
                    examListView.setAdapter(examListAdapter);
                } else {
                    // An empty later page undoes the increment from onLoadMore, so the next pull
                    // asks for the same page again.
                    if (objects.size() == 0) {
                        Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
                        mpage--;
                        return;
                    }
                    // Appends to the adapter's own list and passes it back through setNewData.
                    // This needs examListAdapter from an earlier page-1 load.
                    List<ExamTopic> data = examListAdapter.getData();
                    data.addAll(objects);
                    examListAdapter.setNewData(data);
                }


                break;
            case 4:
                //全部活动
                final TopicListBean topicListBean = new Gson().fromJson(resultObject.toString(), TopicListBean.class);
                topicListAdapter = new TopicListAdapter(this, topicListBean.objects);
                examListView.setAdapter(topicListAdapter);
                // The listener captures this reply's topicListBean, and each reload installs a new
                // listener.
                examListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(ExamListActivity.this, IndexImageWebActivity.class);
                        // The item's nId is sent as a query parameter, for example nId 7 gives
                        // GETTOPICS_CONTENT + "?nId=7".
                        intent.putExtra("url", HttpConstants.GETTOPICS_CONTENT + "?nId=" + topicListBean.objects.get(i).nId);
                        intent.putExtra("topTitle", functionType);
                        startActivity(intent);
                    }
                });
                DialogShow.closeDialog();
                if (topicListBean.objects.size() == 0) {
                    Toast.makeText(this, "没有查到相关信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}

/*
 * Shows a score passed in the "score" extra and a paged list of IndexImage records from
 * HttpDataService.getPocketTutorLog. The first load, pull-to-refresh and load-more each start
 * LoadDataThread with their own request code; getDataFunction always builds the request from the
 * nPage field, and httpHandlerResultData uses the code to either rebuild or extend the list.
 * Tapping a row opens IndexImageWebActivity with that record's details.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.XListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PocketTutorResultActivity extends BaseActivity {

    public TextView scoreText;
    public XListView dataListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pocket_tutor_result);
        ButterKnife.bind(this);


        // A missing extra gives the default 0, shown as "0.0".
        Double score = getIntent().getDoubleExtra("score", 0);
        scoreText.setText(String.valueOf(score));

        dataListView.setXListViewListener(ixListViewListener);
        dataListView.setOnItemClickListener(onItemClickListener);

        // The dialog is closed in httpHandlerResultData once the first page arrives.
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(INIT_DATA)).start();
    }

    /**
     * Wired by the binding class to the top-left back view; any call closes the screen.
     */
    public void onClick(View v) {
        finish();
    }

    /**
     * 1-based page number; refresh resets it to 1 and load-more increments it before its request
     * starts.
     */
    private int nPage = 1;
    private static final int QUERY_SIZE = 10;
    private static final int INIT_DATA = 1;//一个转发识别号
    private static final int LOAD_MORE = 2;//一个转发识别号
    private static final int REFRESH = 0;//一个转发识别号
    private List<IndexImage> dataList;
    private XListAdapter xListAdapter;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The list has a header at position 0, so tapping the first record gives position 1
            // and index 0.
            IndexImage info = dataList.get(position - 1);//减1，跳过列表头
            Intent webIntent = new Intent(PocketTutorResultActivity.this, IndexImageWebActivity.class);
            webIntent.putExtra("url", info.url);

            webIntent.putExtra("icon", info.vcPath);
            webIntent.putExtra("topTitle", "我的学习");
            webIntent.putExtra("nShared", info.nShared);
            webIntent.putExtra("describe", info.vcDescribe);

            PocketTutorResultActivity.this.startActivity(webIntent);
        }
    };

    private XListView.IXListViewListener ixListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            nPage = 1;
            DialogShow.showRoundProcessDialog(PocketTutorResultActivity.this);
            new Thread(new LoadDataThread(REFRESH)).start();

        }

        @Override
        public void onLoadMore() {
            nPage++;
            // No dialog is shown for load-more; the handler's closeDialog call then has nothing
            // open to close.
            new Thread(new LoadDataThread(LOAD_MORE)).start();
        }
    };

    @Override
    protected Map<String, JSONObject> getDataFunction(int act, int page, int size, Object object) {

        // act, page, size and object are ignored; the page comes from nPage and the size is always
        // QUERY_SIZE.
        return HttpDataService.getPocketTutorLog(String.valueOf(nPage),
                String.valueOf(QUERY_SIZE), App.nCommitteeId);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {

        JSONArray dataArray = jsonObject.optJSONArray("objects");

        // Gson maps each element of the "objects" array onto an IndexImage.
        List<IndexImage> infoList = new Gson().fromJson(dataArray.toString(), new TypeToken<List<IndexImage>>() {
        }.getType());

        switch (msg.what) {
            // This case has no break: after the refresh header is stopped, the INIT_DATA branch
            // rebuilds the list.
            case REFRESH:
                dataListView.stopRefresh();
            case INIT_DATA:
                if (infoList.size() == 0) {
                    Toast.makeText(this, "没有查到相关信息", Toast.LENGTH_SHORT).show();
                }

                // A fresh list and adapter replace the old ones, so a refresh discards earlier
                // pages.
                dataList = new ArrayList<>();
                dataList.addAll(infoList);
                xListAdapter = new XListAdapter(this, dataList, true);
                dataListView.setAdapter(xListAdapter);
                // A full page means more may follow: 10 records enable load-more, while 7 disable
                // it.
                dataListView.setPullLoadEnable(infoList.size() == QUERY_SIZE);
                DialogShow.closeDialog();
                break;
            case LOAD_MORE:
                // Appends to the list that the first load or a refresh created; it relies on
                // dataList and xListAdapter already being set.
                dataList.addAll(infoList);
                xListAdapter.notifyDataSetChanged();
                dataListView.setPullLoadEnable(infoList.size() == QUERY_SIZE);
                DialogShow.closeDialog();
                break;
            default:
                dataListView.setPullLoadEnable(infoList.size() == QUERY_SIZE);
                DialogShow.closeDialog();
                break;
        }
    }
}

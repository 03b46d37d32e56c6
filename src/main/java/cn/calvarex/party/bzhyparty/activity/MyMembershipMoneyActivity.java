/*
 * Shows a log list fetched by getMyPartyLog, which can be refreshed by pulling down. The first
 * load in onCreate and every pull-down both start load index 1, which getDataFunction maps to that
 * call. httpHandlerResultData stops the refresh animation, parses the reply and, on success,
 * replaces the list with a new adapter. Only the first load shows the progress dialog.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.MyPartyLogAdapter;
import cn.calvarex.party.bzhyparty.bean.MyPartyLogInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class MyMembershipMoneyActivity extends BaseActivity {


    public TextView title;
    public ImageButton topbarLeftImg;
    public RecyclerView rlMembershipMoney;

    //刷新控件
    public XRefreshView xrefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymembership_money);
        // Binding must run before initTitle and initRefresh, which use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initRefresh();
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(1)).start();
    }

    private void initTitle() {
        title.setVisibility(View.VISIBLE);
        title.setText("我的党费");
        topbarLeftImg.setVisibility(View.VISIBLE);
    }

    private void initRefresh() {
        // Pull-down refresh is on and load-more is off, so the list is always fetched whole.
        xrefreshView.setPullLoadEnable(false);
        xrefreshView.setPullRefreshEnable(true);
        xrefreshView.setSilenceLoadMore(true);
        xrefreshView.setPinnedTime(1000);
        xrefreshView.setMoveForHorizontal(true);
        xrefreshView.setAutoLoadMore(false);
        xrefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each pull-down repeats the same request without the progress dialog; the reply
                // path stops the refresh.
                new Thread(new LoadDataThread(1)).start();
            }
        });
        xrefreshView.setPreLoadCount(5);

    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int loadIndex, int tag, int start, Object item) {
        switch (loadIndex) {
            case 1:
                return HttpDataService.getMyPartyLog();
        }
        return super.getDataFunction(loadIndex, tag, start, item);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {
        DialogShow.closeDialog();
        switch (msg.what) {
            case 1:
                // The refresh stops before parsing, so a reply with result false still ends the
                // pull animation and keeps the previous list.
                xrefreshView.stopRefresh(true);
                final MyPartyLogInfo info = new Gson().fromJson(json.toString(), MyPartyLogInfo.class);
                if (info.result) {
                    initView(info);
                }
                break;
        }
        // Here the base handling runs after this class's own work, not before it.
        super.httpHandlerResultData(msg, json);
    }

    private void initView(MyPartyLogInfo info) {
        MyPartyLogAdapter adapter = new MyPartyLogAdapter(info.objects);
        rlMembershipMoney.setLayoutManager(new LinearLayoutManager(this));
        rlMembershipMoney.setAdapter(adapter);
    }

    /**
     * Handles only the top bar's left image, which closes the page; other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
        }

    }

}

/*
 * Lists committees fetched from the server so the user can pick one, and pull-to-refresh repeats
 * the same fetch. The first load and each refresh both start LoadDataThread with INIT_DATA.
 * getDataFunction maps that code to the committee-list request, and httpHandlerResultData uses it
 * to choose the branch that parses the reply and rebuilds the list. Picking a row stores its id in
 * App.nCommitteeId, posts two EventBus messages and closes the screen.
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
import cn.calvarex.party.bzhyparty.adapter.AreaSelectionAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.CommitteeListInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：选择委员会的页面
 */
public class AreaSelectionActivity extends BaseActivity {


    TextView mTitle;

    ImageButton mTopbarLeftImg;

    TextView mTopbarLeftText;

    RecyclerView mRlAreaSelect;

    XRefreshView xrefreshView;

    TextView emptyText;

    private AreaSelectionAdapter mAdapter;

    /**
     * Request code shared by the loader and the reply handler; other codes fall through to
     * BaseActivity.
     */
    public static final int INIT_DATA = 0x01;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_selection);

        ButterKnife.bind(this);

        initTitle();
        initRefresh();


        // The dialog stays up until httpHandlerResultData closes it, which it does for every reply
        // code.
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(INIT_DATA)).start();
    }

    private void initTitle() {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("示例单位党建云");
        setTextSize(mTitle);
        mTopbarLeftImg.setVisibility(View.VISIBLE);
    }



    private void initRefresh() {
        //设置是否可以上拉加载
        xrefreshView.setPullLoadEnable(false);
        //设置是否可以下拉刷新
        xrefreshView.setPullRefreshEnable(true);
        xrefreshView.setSilenceLoadMore(true);
        //设置刷新完成以后，headerview固定的时间，单位：ms
        xrefreshView.setPinnedTime(1000);
        xrefreshView.setMoveForHorizontal(true);
        //设置是否可以自动刷新的时候加载更多
        xrefreshView.setAutoLoadMore(false);
        //设置监听器
        xrefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh runs the same full load as onCreate, so the list is rebuilt from
                // scratch rather than merged.
                new Thread(new LoadDataThread(INIT_DATA)).start();
            }
        });
        xrefreshView.setPreLoadCount(5);
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object msg) {
        switch (what) {


            case INIT_DATA:
                return HttpDataService.getCommitteeList();

            default:
                break;

        }
        // Any other code is left to BaseActivity's default.
        return super.getDataFunction(what, arg1, arg2, msg);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject objectJson) {

        // Closed before the switch, so it is dismissed whatever reply code arrives.
        DialogShow.closeDialog();

        switch (msg.what){


            case INIT_DATA:
                // Stopped before parsing, so the refresh header ends even when result is false.
                xrefreshView.stopRefresh(true);


                String json = objectJson.toString();
                // The whole reply is turned back into text and mapped by Gson onto
                // CommitteeListInfo.
                CommitteeListInfo listInfo = new Gson().fromJson(json, CommitteeListInfo.class);

                // On false, the list already shown, if any, stays as it was.
                if (listInfo.result) {// true 代表 成功 false 代表失败

                    initView(listInfo);

                }

                break;

        }


        super.httpHandlerResultData(msg,objectJson);
    }

    /**
     * Runs on each successful load and replaces both the layout manager and the adapter, so rows
     * and the click listener always match the latest reply.
     */
    private void initView(CommitteeListInfo listInfo) {

        mRlAreaSelect.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AreaSelectionAdapter(listInfo.objects);


        // Attached even when empty, so a refresh that empties the list leaves no old rows; the
        // empty text shows above it.
        mRlAreaSelect.setAdapter(mAdapter);
        if (mAdapter.getData().isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // nId is joined with "" to give its decimal text, e.g. 12 becomes "12"; the row is
                // looked up in the adapter's current data by the tapped position.
                App.nCommitteeId = mAdapter.getData().get(position).nId + "";


                // 通知已切换委员会
                Message message = Message.obtain();
                message.what = 10004;
                EventBus.getDefault().post(message);


                // A second message, what 10006, follows the switch notice; both are posted before
                // finish runs.
                Message change = Message.obtain();
                change.what = 10006;
                EventBus.getDefault().post(change);

                finish();

            }
        });



    }


    /**
     * The view binding wires this only to the top-left image, so the single case is the back
     * button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img://返回上一級

                finish();
                break;
        }
    }
}

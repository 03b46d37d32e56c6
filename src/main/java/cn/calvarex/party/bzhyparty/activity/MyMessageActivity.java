/*
 * Shows the user's messages in two tabs, pending and handled, and opens a detail screen for a
 * tapped message. Each load runs on a background LoadDataThread tagged with a tab status.
 * getDataFunction fetches that tab's list, and httpHandlerResultData drops replies whose tag no
 * longer matches mStatus before it rebuilds the list. A tab tap goes through lodeNewData, which
 * flips mStatus and the tab colors through changeStatus before loading. onResume reloads the
 * current tab whenever the screen comes back.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.graphics.Color;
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
import cn.calvarex.party.bzhyparty.adapter.MessageAdapter;
import cn.calvarex.party.bzhyparty.bean.MessageBean;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class MyMessageActivity extends BaseActivity {

    TextView title;
    ImageButton topbarLeftImg;
    TextView topbarLeftText;
    ImageButton topbarRightImg;
    TextView topbarRightText;
    RecyclerView rvMessage;
    TextView tvUnhandle;
    TextView tvHandle;
    /**
     * Starts on UNHANDLE. Only changeStatus() changes it, and each load carries the value it was
     * started with.
     */
    private int mStatus = 0;
    private static final int UNHANDLE = 0;
    private static final int HANDLE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        ButterKnife.bind(this);
        initTitle();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and on every return, so the current tab is fetched again each
        // time, including after a detail screen closes.
        new Thread(new LoadDataThread(0, mStatus)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int dataWhich, int which, int start, Object object) {
        // object is the status of the tab the load was started for.
        return HttpDataService.getMessagerList((Integer) object);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject httpResponseData) {
        // A late reply for the other tab is dropped; the current tab's own load is still coming.
        if (!msg.obj.equals(mStatus)) return;
        DialogShow.closeDialog();
        // The parsed bean is kept in a field and also passed on. initView builds a fresh adapter
        // each time, so the list is replaced, not appended to.
        messageBean = new Gson().fromJson(httpResponseData.toString(), MessageBean.class);
        initView(messageBean);
    }

    private void initView(MessageBean messageBean) {
        MessageAdapter messageAdapter = new MessageAdapter(messageBean.object);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index messageBean.object, the same list handed to the adapter. The
                // notice type picks the screen, and a type that matches no case does nothing.
                // Leave and meeting notices pass originId, while the audit notice passes nID.
                switch (messageBean.object.get(position).vcType){
                    case "请假通知":
                        Intent intent = new Intent(MyMessageActivity.this, LeaveAuditingActivity.class);
                        intent.putExtra("nID",messageBean.object.get(position).originId);
                        startActivity(intent);
                        break;
                    case "会议通知":
                        Intent intent2 = new Intent(MyMessageActivity.this, MettingWebActivity.class);
                        // The meeting page URL is MEETING_WEB with originId appended, and the same
                        // id also goes in as nid.
                        intent2.putExtra("url",HttpConstants.MEETING_WEB+messageBean.object.get(position).originId);
                        intent2.putExtra("nid",messageBean.object.get(position).originId);
                        intent2.putExtra("isRush",true);
                        intent2.putExtra("topTitle","三会一课");
                        intent2.putExtra("nShared", 2);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        break;
                    case "审核通知":
                        Intent intent3 = new Intent(MyMessageActivity.this, AuditingActivity.class);
                        intent3.putExtra("nID",messageBean.object.get(position).nID);
                        startActivity(intent3);
                        break;
                }
            }
        });
    }

    private void initTitle() {
        title.setVisibility(View.VISIBLE);
        title.setText("我的消息");
        topbarLeftImg.setVisibility(View.VISIBLE);
    }


    private MessageBean messageBean;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.tv_handle:       //已办
                lodeNewData(HANDLE);
                break;
            case R.id.tv_unhandle:     //待办
                lodeNewData(UNHANDLE);
                break;
        }
    }

    /**
     * Example: on the pending tab (mStatus 0), tapping handled passes 1. That differs from 0, so
     * changeStatus sets mStatus to 1, the dialog shows and a load tagged 1 starts. Tapping handled
     * again returns at the first check, so no second load starts. With only two states, the toggle
     * always lands on the requested tab.
     */
    private void lodeNewData(int handle) {
        if (handle == mStatus) return;
        changeStatus();
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(0, mStatus)).start();
    }

    /**
     * Toggles between the two tab states and restyles both tab labels to match. The selected tab
     * gets white text and its _sel background, the other gets black text and _nor. A status
     * outside 0 and 1 matches no case and changes nothing.
     */
    private void changeStatus() {
        synchronized (this) {
            switch (mStatus) {
                case UNHANDLE:
                    mStatus = HANDLE;
                    tvUnhandle.setTextColor(Color.BLACK);
                    tvUnhandle.setBackgroundResource(R.drawable.unhandle_nor);
                    tvHandle.setTextColor(Color.WHITE);
                    tvHandle.setBackgroundResource(R.drawable.handle_sel);
                    break;
                case HANDLE:
                    mStatus = UNHANDLE;
                    tvUnhandle.setTextColor(Color.WHITE);
                    tvUnhandle.setBackgroundResource(R.drawable.unhandle_sel);
                    tvHandle.setTextColor(Color.BLACK);
                    tvHandle.setBackgroundResource(R.drawable.handle_nor);
                    break;
            }
        }
    }

}

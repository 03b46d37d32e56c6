/*
 * Shows the user's token balance and its payment log. onCreate shows one progress dialog and
 * starts two loads on separate threads. getDataFunction maps each index to its HttpDataService
 * call, and httpHandlerResultData fills either the balance text or the list from the matching
 * reply. Each reply closes the dialog, so it disappears when the first of the two answers arrives,
 * and the answers may come in either order.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.MyBookMoneyAdapyer;
import cn.calvarex.party.bzhyparty.bean.MyBookMoneyBean;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class MyBookMoneyActivity extends BaseActivity {

    private static final int INIT_BOOKMONEY = 100;
    private static final int INIT_LIST_DATA = 101;
    ImageView topbarLeftImg;
    RelativeLayout tutorLl;
    TextView tutorDialog;
    TextView tvMybookmoney;
    RecyclerView rlMybookmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybookmoney);
        ButterKnife.bind(this);
        DialogShow.showRoundProcessDialog(this);
        // The two requests run at once with no ordering between them.
        new Thread(new LoadDataThread(INIT_BOOKMONEY)).start();
        new Thread(new LoadDataThread(INIT_LIST_DATA)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int loadIndex, int tag, int start, Object object) {
        switch (loadIndex) {
            case INIT_BOOKMONEY:
                return HttpDataService.getMyTokenMoney();
            case INIT_LIST_DATA:
                return HttpDataService.getMyTokenPayLog();
        }
        return super.getDataFunction(loadIndex, tag, start, object);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {
        super.httpHandlerResultData(msg, json);
        DialogShow.closeDialog();
        switch (msg.what) {
            case INIT_BOOKMONEY:
                // The balance text changes only when result is true; otherwise the layout's text
                // stays.
                if (json.optBoolean("result")) {
                    tvMybookmoney.setText(json.optString("objects"));
                }
                break;
            case INIT_LIST_DATA:
                // Example: a reply with result false leaves the list without an adapter, so it
                // stays empty.
                final MyBookMoneyBean bean = new Gson().fromJson(json.toString(), MyBookMoneyBean.class);
                if (bean.result) {
                    initView(bean);
                }
                break;
        }
    }

    private void initView(MyBookMoneyBean bean) {
        // objects from the parsed reply become the adapter's data, and a new layout manager and
        // adapter are set on each call.
        MyBookMoneyAdapyer adapter = new MyBookMoneyAdapyer(bean.objects);
        rlMybookmoney.setLayoutManager(new LinearLayoutManager(this));
        rlMybookmoney.setAdapter(adapter);
    }

    /**
     * Bound to the top bar's left image; it closes the page.
     */
    public void onViewClicked() {
        finish();
    }
}

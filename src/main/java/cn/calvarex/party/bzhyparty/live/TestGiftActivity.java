/*
 * Builds a test screen for a vertical gift list: it works out how many fixed-height rows fit on
 * the screen, hands that count to LiveGiftAdapter, and appends numbered sample LiveFlowerData
 * items when the add button is tapped with a count typed in the field. The activity passes itself
 * to the adapter as the listener whose onAddSingleItem smooth-scrolls the list to its last row. A
 * second button logs the adapter's current data as JSON. The GET_GIFT request code selects the
 * flower-list call in getDataFunction, and httpHandlerResultData parses that call's JSON into a
 * LiveFlowerListResponse.
 */
package cn.calvarex.party.bzhyparty.live;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.LiveFlowerData;
import cn.calvarex.party.bzhyparty.bean.LiveFlowerListResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.display.DisplayUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

public class TestGiftActivity extends BaseActivity implements LiveGiftAdapter.OnAddItemListener {

    private static final String TAG = "TestGift";

    public static final int GET_GIFT = 0x0601;

    private RecyclerView rvGift;
    private LiveGiftAdapter mAdapter;
    private int mScreenContainNum;
    private TextView tvAdd;
    private EditText etAddNum;
    private TextView tvOutput;
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live_room_gift);

        // Rows that fit equal the screen height minus a 20dp margin, divided by a 40dp row height,
        // with integer division; if dp2px gives 60 and 120 on a 1920px screen, (1920 - 60) / 120 =
        // 15.
        mScreenContainNum = (DisplayUtil.getScreenHeight(this) - DisplayUtil.dp2px(this,20)) / DisplayUtil.dp2px(this,40);
        Log.d(TAG, "---当前屏幕能够容纳的条数----" + mScreenContainNum);

        rvGift = (RecyclerView) findViewById(R.id.rvGift);
        // The adapter gets the row count and this activity as its OnAddItemListener, so it can
        // call back onAddSingleItem.
        mAdapter = new LiveGiftAdapter(this,mScreenContainNum,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rvGift.setLayoutManager(layoutManager);
        rvGift.setAdapter(mAdapter);

        tvAdd = (TextView) findViewById(R.id.tvAdd);
        etAddNum = (EditText) findViewById(R.id.etAddNum);

        tvOutput = (TextView) findViewById(R.id.tvOutput);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field or one that is not an int adds nothing.
                try {
                    getMoreDatas(Integer.valueOf(etAddNum.getText().toString()));
                } catch (NumberFormatException e) {
                }
            }
        });
        tvOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dumps the adapter's whole list as JSON to the log; any null filler entries
                // appear as null.
                Log.d(TAG, "----" + new Gson().toJson(mAdapter.getDatas()));
            }
        });

    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object arg) {
        switch (what) {
            case GET_GIFT:
                // Only GET_GIFT is answered here; any other request code falls through to
                // BaseActivity.
                return HttpDataService.getFlowersList(-1,-1);
            default:
                return super.getDataFunction(what, arg1, arg2, arg);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        String jsonStr = result.toString();
        Log.d(TAG,"---json---" + jsonStr);
        switch (msg.what) {
            case GET_GIFT:
                LiveFlowerListResponse liveFlowerListResponse = new Gson().fromJson(jsonStr, LiveFlowerListResponse.class);
                break;
        }
    }

    /**
     * Pads short data so the list fills the screen. With 15 rows and dataNum 4, emptyFillNum is
     * 11, so 11 nulls come first and then items "11" to "14", and resetDatas replaces the list.
     * When dataNum is 15 or more, items "0" to dataNum-1 are appended instead.
     */
    private void getInitDatas(int dataNum) {
        List<LiveFlowerData> datas = new ArrayList<>();
        if (dataNum < mScreenContainNum) {
            //需要空白填充的数据条数
            int emptyFillNum = mScreenContainNum - dataNum;
            Log.d(TAG, "---emptyFillNum---" + emptyFillNum);
            for (int i = 0;i < emptyFillNum;i++) {
                datas.add(null);
            }
            for (int i = emptyFillNum;i < mScreenContainNum;i++) {
                datas.add(new LiveFlowerData(String.valueOf(i),"测试数据"+i));
            }
            mAdapter.resetDatas(datas);
        }else {
            for (int i = 0;i < dataNum;i++) {
                datas.add(new LiveFlowerData(String.valueOf(i),"测试数据"+i));
            }
            mAdapter.addDatas(datas);
        }
    }

    /**
     * Ids restart at "0" on every call, so repeated adds create duplicate ids; a count of zero or
     * less passes an empty list to addDatas.
     */
    private void getMoreDatas(int dataNum) {
        List<LiveFlowerData> datas = new ArrayList<>();
        for (int i = 0;i < dataNum;i++) {
            datas.add(new LiveFlowerData(String.valueOf(i),"测试数据"+i));
        }
        mAdapter.addDatas(datas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAddSingleItem() {
        // Scrolls to the adapter's last position; with an empty adapter the position passed is -1.
        rvGift.getLayoutManager().smoothScrollToPosition(rvGift,null,mAdapter.getItemCount() - 1);
    }
}

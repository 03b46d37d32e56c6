/*
 * Lists the user's training entries in a RecyclerView and opens the detail screen for a tapped
 * entry. init attaches TrainingIndexAdapter and starts a MINE_TRAINING_LIST LoadDataThread.
 * getDataFunction maps that code to HttpDataService.getMineTrainingList, and httpHandlerResultData
 * passes the JSON to initMineTrainingList, which appends the entries. When the detail screen
 * returns RESULT_OK, the adapter is emptied and the list fetched again.
 */
package cn.calvarex.party.bzhyparty.training;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.training.entity.GetMineTrainingIndexListResponse;
import cn.calvarex.party.bzhyparty.training.entity.MineTrainingItem;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class TrainingIndexActivity extends BaseActivity implements TrainingIndexAdapter.OnItemClickListener{
    /**
     * Request code for the detail screen; a RESULT_OK reply with this code triggers a reload.
     */
    public static final int REUEST_REFRESH = 0x1001;

    private static final int MINE_TRAINING_LIST = 113;
    private static final String TAG = "Vote";

    RecyclerView rvTrainingIndex;
    private TrainingIndexAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_index);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mAdapter = new TrainingIndexAdapter(this,this);
        rvTrainingIndex.setAdapter(mAdapter);
        new Thread(new LoadDataThread(MINE_TRAINING_LIST)).start();
    }


    /**
     * Wired to the back control by the view binding; clicks from any other view id do nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.left_select) {
            finish();
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        if (what == MINE_TRAINING_LIST) {
            return HttpDataService.getMineTrainingList();
        }
        return super.getDataFunction(what, arg1, arg2, obj);
    }


    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jobj) {
        if (msg.what == MINE_TRAINING_LIST) {
            String jsonStr = jobj.toString();
            Log.d(TAG, "--我的培训列表----" + jsonStr);

            initMineTrainingList(jsonStr);
        }
    }

    private void initMineTrainingList(String jsonStr) {
        GetMineTrainingIndexListResponse response = GsonUtil.fromJson(jsonStr, GetMineTrainingIndexListResponse.class);
        // A code of 1 means failure and shows the server message; a missing result at either level
        // leaves the list unchanged.
        if (response.code == 1) {
            Toast.makeText(this, response.msg, Toast.LENGTH_LONG).show();
            return;
        }
        if (response.result == null || response.result.result == null) {
            return;
        }

        // Appends rather than replaces, so a reload must clear the adapter first, as
        // onActivityResult does.
        mAdapter.addDatas(response.result.result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REUEST_REFRESH) {
            // Clearing before the refetch keeps entries from being listed twice once the new data
            // is appended.
            mAdapter.reset();
            new Thread(new LoadDataThread(MINE_TRAINING_LIST)).start();
        }
    }

    @Override
    public void onItemClick(MineTrainingItem item) {
        Intent intent = new Intent(this, MineTrainingDetailActivity.class);
        // The entry is passed as a JSON string, which MineTrainingDetailActivity decodes with
        // GsonUtil.
        intent.putExtra(MineTrainingDetailActivity.INTENT_MINE_TRAINING_ITEM,
                GsonUtil.toJsonString(item));
        startActivityForResult(intent, REUEST_REFRESH);
    }

}

/*
 * Lists vote topics and opens a topic's detail screen on tap. Loading runs on a background
 * LoadDataThread tagged with VOTE_LIST. getDataFunction maps that flag to the vote list request.
 * httpHandlerResultData takes replies whose msg.what is the same flag, parses them and fills the
 * RecyclerView through VoteIndexAdapter. Coming back from the detail screen with RESULT_OK starts
 * the same load again.
 */
package cn.calvarex.party.bzhyparty.vote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;
import cn.calvarex.party.bzhyparty.vote.entity.GetVoteListResponse;
import cn.calvarex.party.bzhyparty.vote.entity.VoteItem;

import java.util.Map;

import org.json.JSONObject;

/**
 * @说明: 投票选举列表页
 */
public class VoteIndexActivity extends BaseActivity implements VoteIndexAdapter.OnItemClickListener {
    private static final String TAG = "Vote";

    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code.
     */
    public static final int REUEST_REFRESH = 0x1001;

    RecyclerView rvVoteIndex;

    private VoteIndexAdapter mAdapter;

    /**
     * Ties the load thread, getDataFunction and httpHandlerResultData to the vote list request.
     */
    private static final int VOTE_LIST = 0x71;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_index);
        ButterKnife.bind(this);

        new Thread(new LoadDataThread(VOTE_LIST)).start();
    }

    /**
     * Wired to the left_select view by VoteIndexActivity_ViewBinding; tapping it finishes the
     * screen.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.left_select) {
            finish();
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int nFlag, int nPageIndex, int nPageSize, Object oData) {
        switch (nFlag) {
            case VOTE_LIST:
                return HttpDataService.getVoteList();
            // Flags other than VOTE_LIST go to the base implementation.
            default:
                return super.getDataFunction(nFlag, nPageIndex, nPageSize, oData);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject rspJson) {
        // Only VOTE_LIST replies are handled; any other what value is ignored here.
        switch (msg.what) {
            case VOTE_LIST:
                String strVoteList = rspJson.toString();
                Log.d(TAG, "--学习计划列表----" + strVoteList);
                initVoteList(strVoteList);
                break;
        }
    }

    private void initVoteList(String strVoteList) {
        GetVoteListResponse response = GsonUtil.fromJson(strVoteList, GetVoteListResponse.class);
        // The first reply creates the adapter and attaches it to rvVoteIndex. Later replies, such
        // as the reload after the detail screen, go to addDatas, which appends the new items after
        // those already shown.
        if (mAdapter == null) {
            mAdapter = new VoteIndexAdapter(this, response.result, this);
            rvVoteIndex.setAdapter(mAdapter);
        } else {
            mAdapter.addDatas(response.result);
        }
    }

    @Override
    public void onItemClick(VoteItem item) {
        Intent intent = new Intent(this, VoteDetailActivity.class);
        intent.putExtra(VoteDetailActivity.INTENT_TOPIC_ID, item.topicId);
        startActivityForResult(intent, REUEST_REFRESH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the list unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REUEST_REFRESH) {
            new Thread(new LoadDataThread(VOTE_LIST)).start();
        }
    }
}

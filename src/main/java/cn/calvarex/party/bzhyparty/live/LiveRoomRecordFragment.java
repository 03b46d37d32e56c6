/*
 * Shows the recorded videos of one live room in a two-column grid. initView builds the adapter and
 * starts a LoadDataThread for GET_RECORD_LIST. getDataFunction answers that code by fetching the
 * room's list, and httpHandlerResultData appends the parsed entries. Tapping a video opens
 * LiveRecordActivity with the item as JSON and waits for a result; when that screen returns
 * RESULT_OK, the list is cleared and fetched again.
 */
package cn.calvarex.party.bzhyparty.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.LiveRecordData;
import cn.calvarex.party.bzhyparty.bean.LiveRecordListResponse;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class LiveRoomRecordFragment extends BaseFragment implements LiveRoomRecordAdapter.OnItemClickListener {

    public static final String ARGUMENT_LIVE_ROOM_ID = "ArgumentLiveRoomId";
    private int mLiveRoomId;
    RecyclerView rvLiveRecord;
    private LiveRoomRecordAdapter mAdapter;
    public static final int GET_RECORD_LIST = 0x501;
    public static final String TAG = "Record";
    public static final int REQUEST_REFRESH = 8194;

    /**
     * The room id travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static LiveRoomRecordFragment getInstance(int liveRoomId) {
        final LiveRoomRecordFragment fragment = new LiveRoomRecordFragment();
        final Bundle args = new Bundle();
        args.putInt(ARGUMENT_LIVE_ROOM_ID, liveRoomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        this.mLiveRoomId = getArguments().getInt(ARGUMENT_LIVE_ROOM_ID);
        rvLiveRecord.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new LiveRoomRecordAdapter(getActivity(), this);
        rvLiveRecord.setAdapter(mAdapter);
        //网络加载数据
        // Runs on its own thread. Each time the view is created, a new fetch starts, and its
        // result reaches httpHandlerResultData.
        new Thread(new LoadDataThread(GET_RECORD_LIST)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case GET_RECORD_LIST:
                return HttpDataService.getRecordList(mLiveRoomId);
        }
        return super.getDataFunction(what, arg1, arg2, obj);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        // Entries are appended only when code is 0 and the list is non-empty; an empty or failed
        // reply leaves the grid as it was.
        String jsonStr = result.toString();
        switch (msg.what) {
            case GET_RECORD_LIST:
                Gson gson = new Gson();
                LiveRecordListResponse response = gson.fromJson(jsonStr, LiveRecordListResponse.class);
                if (response.code == 0 && response.result.size() > 0) {
                    mAdapter.addDatas(response.result);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. reset runs before the new fetch, so the
        // reloaded list replaces the old one instead of being added after it.
        if (Activity.RESULT_OK == resultCode && REQUEST_REFRESH == requestCode) {
            mAdapter.reset(); //数据重置
            //重新获取数据
            new Thread(new LoadDataThread(GET_RECORD_LIST)).start();
        }
    }

    @Override
    public void onItemClick(LiveRecordData data) {
        // The item travels as a Gson JSON string under IntentLiveRecord, so the receiving screen
        // must parse it back into the same LiveRecordData shape.
        Intent intent = new Intent(getActivity(), LiveRecordActivity.class);
        Gson gson = new Gson();
        intent.putExtra("IntentLiveRecord", gson.toJson(data));
        startActivityForResult(intent, REQUEST_REFRESH);
    }
}

/*
 * Shows a two-column, paged grid of live-stream entries for one tab, chosen by the type name and
 * live type given to getInstance. getData starts a LoadDataThread whose message id picks the
 * service call in getDataFunction, and httpHandlerResultData then receives the JSON, appends the
 * page and decides whether another page exists. mCurrentPage, mCanLoadMore, mIsRequest and
 * mRefreshCount form the shared paging state. refeshList resets all of them and reloads from page
 * 1, both on swipe-to-refresh and when a room opened from the list returns RESULT_OK.
 */
package cn.calvarex.party.bzhyparty.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.LiveListData;
import cn.calvarex.party.bzhyparty.bean.LiveListResponse;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播列表主界面
 */

public class LiveHomeFragment extends BaseFragment implements LiveSearchResultAdapter.OnItemClickListener {


    /**
     * Use this factory: initView reads both values back from the arguments bundle, and a Bundle
     * set through setArguments is kept when the system recreates the fragment.
     */
    public static LiveHomeFragment getInstance(String typeName,String liveType){
        LiveHomeFragment fragment = new LiveHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_TYPE_NAME,typeName);
        bundle.putString(ARGUMENT_LIVE_TYPE,liveType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This field and rvLiveHome are assigned by ButterKnife.bind in onCreateView, which is why
     * they are package-private; they are null until the view exists.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView rvLiveHome;

    /**
     * Message ids given to LoadDataThread and read back as msg.what: the recommend id goes to
     * getRecommendLiveList and the other to getAllLiveList.
     */
    public static final int GET_RECOMMEND_LIST = 0x102;
    public static final int GET_LIVE_LIST = 0x101;
    public static final String TAG = "LiveFrag";

    private LiveSearchResultAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Becomes false once a page arrives with fewer than PAGE_SIZE items; the next load-more
     * callback then switches the footer off instead of requesting.
     */
    private Boolean mCanLoadMore = true;
    /**
     * The 1-based page to request next. It advances only when a full page is appended, so after a
     * non-zero response code the same page is asked for again.
     */
    private int mCurrentPage = 1;
    private int PAGE_SIZE = 20;
    /**
     * Stops a second page request from starting while one is still in flight. It is cleared in
     * httpHandlerResultData and set in refeshList, which starts the first page itself.
     */
    private boolean mIsRequest = false;
    /**
     * Raised by refeshList. Each page request carries the count it was sent with, so a page asked
     * for before a refresh is dropped instead of joining the reloaded list.
     */
    private int mRefreshCount = 0;

    public static final String ARGUMENT_TYPE_NAME = "ArgumentTypeName";
    public static final String ARGUMENT_LIVE_TYPE = "ArgumentLiveType";
    private String mTypeName;
    private String mLiveType;
    public static final int REQUEST_REFRESH = 0x09;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_home, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        mTypeName = getArguments().getString(ARGUMENT_TYPE_NAME);
        mLiveType = getArguments().getString(ARGUMENT_LIVE_TYPE);
        Log.d(TAG, "---mTypeName----"+mTypeName+"----mLiveType---"+mLiveType);

        rvLiveHome.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));

        mAdapter = new LiveSearchResultAdapter(new ArrayList<LiveListData>(), getActivity(),this);
        rvLiveHome.setAdapter(mAdapter);

        // The wrapper is installed on rvLiveHome in place of mAdapter and drives onLoadMore;
        // refeshList turns load-more back on after the else branch has switched it off.
        mLoadMoreWrapper = LoadMoreWrapper.with(mAdapter)
                .setLoadMoreEnabled(true)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Returning while a request is in flight keeps two threads from fetching
                        // the same mCurrentPage and appending it twice.
                        if (mIsRequest) return;
                        mIsRequest = true;
                        if (mCanLoadMore) {
                            getData();
                        } else {
                            enabled.setLoadMoreEnabled(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .into(rvLiveHome);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refeshList();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity activity = getActivity();
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                switch (requestCode)
                {
                    case REQUEST_REFRESH:
                        refeshList();
                        break;

                    default:
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:

                break;
            default:

                break;
        }
    }

    /**
     * Clears the rows and resets paging to page 1, then shows the spinner and fetches. mIsRequest
     * is set first, so a load-more callback fired by the now empty list cannot start a second
     * page-1 request. The spinner is hidden when the reply carrying the new mRefreshCount arrives.
     */
    public void refeshList() {
        mAdapter.reset();
        mIsRequest = true;
        mCanLoadMore = true;
        mLoadMoreWrapper.setLoadMoreEnabled(true);
        mCurrentPage = 1;//设置到默认值
        mRefreshCount++;
        swipeRefreshLayout.setRefreshing(true);
        getData();
    }

    /**
     * The current mRefreshCount is handed to the thread so that its reply can be matched to this
     * list. The tab named by the literal "推荐" uses the recommend id, and every other tab uses the
     * general id.
     */
    private void getData() {
        if (mTypeName.equals("推荐")){
            new Thread(new LoadDataThread(GET_RECOMMEND_LIST, mRefreshCount)).start();
        }else {
            new Thread(new LoadDataThread(GET_LIVE_LIST, mRefreshCount)).start();
        }
    }

    /**
     * Reads mCurrentPage when getDataFunction builds the request, and every branch sends
     * currentPage and pageSize. For example, the "预告" tab at page 2 sends liveStatus=0,
     * currentPage=2 and pageSize=20, while a tab not matched by any literal sends liveType
     * instead.
     */
    private Map<String, String> getPostParams() {
        Map<String, String> postParams = new HashMap<>();

        String currentPage = String.valueOf(mCurrentPage);
        String pageSize = String.valueOf(PAGE_SIZE);
        if (mTypeName.equals("全部")) {
            postParams.put("currentPage", currentPage);
            postParams.put("pageSize", pageSize);
        } else if (mTypeName.equals("预告")) {
            postParams.put("liveStatus", "0");
            postParams.put("currentPage", currentPage);
            postParams.put("pageSize", pageSize);
        }else if (mTypeName.equals("推荐")){
            postParams.put("currentPage", currentPage);
            postParams.put("pageSize", pageSize);
        } else {
            postParams.put("liveType", mLiveType);
            postParams.put("currentPage", currentPage);
            postParams.put("pageSize", pageSize);
        }

        return postParams;
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what){
            case GET_LIVE_LIST:
              return HttpDataService.getAllLiveList(getPostParams());
            case GET_RECOMMEND_LIST:
                return HttpDataService.getRecommendLiveList(getPostParams());

            default:
                return super.getDataFunction(what, arg1, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject resultData) {
        String json = resultData.toString();
        switch (msg.what){
            case GET_LIVE_LIST:
            case GET_RECOMMEND_LIST:
                if (msg.arg1 != mRefreshCount) return;
                // Past the stale check, the reply belongs to the current list, so the spinner
                // stops and load-more is allowed again, even when the response code below reports
                // an error.
                swipeRefreshLayout.setRefreshing(false);
                Log.d(TAG, "---json---"+json);
                mIsRequest = false;
                LiveListResponse liveListResponse = new Gson().fromJson(json, LiveListResponse.class);
                if (liveListResponse.code ==0){
                    mAdapter.addDatas(liveListResponse.result);

                    // With PAGE_SIZE 20, a page of 20 rows moves mCurrentPage from 1 to 2. A page
                    // of 13 rows, or an empty one, ends paging for this list.
                    if (liveListResponse.result.size()<PAGE_SIZE){
                        mCanLoadMore = false;
                    }else {
                        mCurrentPage+=1;
                    }
                }else {
                    Toast.makeText(getActivity(), liveListResponse.msg, Toast.LENGTH_LONG).show();
                }

                break;
        }
    }


    @Override
    public void onItemClick(LiveListData item) {
        Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
        // Only the room id is passed. Because REQUEST_REFRESH is the request code, a RESULT_OK
        // return reloads this list through onActivityResult.
        intent.putExtra("IntentLiveRoomId",item.id);
        startActivityForResult(intent, REQUEST_REFRESH);

    }
}

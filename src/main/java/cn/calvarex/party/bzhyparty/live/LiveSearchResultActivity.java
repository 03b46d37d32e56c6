/*
 * Searches live rooms by name, shows the results in a two-column grid and loads further pages as
 * the user scrolls. A page request starts on a new LoadDataThread. getDataFunction turns the
 * GET_LIVE_LIST flag into an HTTP call built from getPostParams, and httpHandlerResultData parses
 * the reply and appends it to LiveSearchResultAdapter. The paging fields and mIsRequest and
 * mSearchCount are shared by these steps, and resetSearch puts them back for a new keyword before
 * it requests that keyword's first page.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.LiveListData;
import cn.calvarex.party.bzhyparty.bean.LiveListResponse;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p/>
 * Description: 直播室搜索结果
 */

public class LiveSearchResultActivity extends BaseActivity implements LiveSearchResultAdapter.OnItemClickListener {

    public static final String TAG = "LiveSearch";
    public static final int GET_LIVE_LIST = 0x201;
    public static final String INTENT_LIVE_SEARCH_NAME = "IntentLiveSearchName";

    RecyclerView rvSearchResult;
    EditText etSearchLiveResult;
    private String mSearchName;

    private LiveSearchResultAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private Boolean mCanLoadMore = true;
    private int mCurrentPage = 1;
    /**
     * Number of items asked for per page; a reply with fewer items than this is taken as the last
     * page.
     */
    private int PAGE_SIZE = 20;

    /**
     * Set before a request thread starts and cleared when the GET_LIVE_LIST result arrives;
     * resetSearch sets it too, as it starts the new keyword's first page itself.
     */
    private boolean mIsRequest = false;   //防抖，不可重复请求
    /**
     * Raised by resetSearch. Each page request carries the count it was sent with, so a page of
     * an earlier keyword is dropped instead of joining the new results.
     */
    private int mSearchCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_result);
        initView();
    }

    private void initView() {
        rvSearchResult = (RecyclerView) findViewById(R.id.rvSearchResult);
        etSearchLiveResult = (EditText) findViewById(R.id.etSearchLiveResult);

        // The launching Intent must carry extras, because getExtras is dereferenced directly; the
        // value under INTENT_LIVE_SEARCH_NAME becomes the first search term.
        mSearchName = getIntent().getExtras().getString(INTENT_LIVE_SEARCH_NAME);

        rvSearchResult.setLayoutManager(new GridLayoutManager(LiveSearchResultActivity.this, 2));
        mAdapter = new LiveSearchResultAdapter(new ArrayList<LiveListData>(), this, this);
        rvSearchResult.setAdapter(mAdapter);
        mLoadMoreWrapper = LoadMoreWrapper.with(mAdapter)
                .setLoadMoreEnabled(true)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // Skips the callback while a page is in flight, so repeated load-more
                        // triggers don't send the same page twice.
                        if (mIsRequest) return;
                        mIsRequest = true;
                        if (mCanLoadMore) {
                            new Thread(new LoadDataThread(GET_LIVE_LIST, mSearchCount, 0, null)).start();
                        } else {
                            // Once the last page has arrived, the footer is switched off instead
                            // of sending another request.
                            enabled.setLoadMoreEnabled(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        mLoadMoreWrapper.into(rvSearchResult);

        etSearchLiveResult.setText(mSearchName);
        etSearchLiveResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and returning true consumes
                // it. The trimmed text is used as is, so an empty keyword is still searched and
                // saved.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchName = etSearchLiveResult.getText().toString().trim();
                    Log.d(TAG, "---searchName---" + searchName);
                    dismissKeybroad(etSearchLiveResult);
                    resetSearch(searchName);
                    saveHistorySearch(searchName);
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btCancelSearch).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void saveHistorySearch(String searchName) {

        // History is kept as one comma-joined string. A keyword that already matches an entry
        // exactly, case included, is not appended again: with "a,b" stored, saving "b" changes
        // nothing and saving "c" stores "a,b,c".
        String spSearch = preferencesUtil.getString("SpLiveSearchHistory");
        if (!TextUtils.isEmpty(spSearch)) {
            String[] split = spSearch.split(",");
            boolean contain = false;
            for (String sp : Arrays.asList(split)) {
                if (sp.equals(searchName)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                spSearch += ",";
                spSearch += searchName;
                preferencesUtil.putString("SpLiveSearchHistory", spSearch);
            }
        } else {
            spSearch += searchName;
            preferencesUtil.putString("SpLiveSearchHistory", spSearch);
        }
    }

    private void resetSearch(String searchName) {
        // Marks a request as running before the list is cleared, so any load-more callback that
        // arrives while the new keyword's first page is being fetched is ignored.
        mIsRequest = true;
        mCanLoadMore = true;
        mLoadMoreWrapper.setLoadMoreEnabled(true);
        mCurrentPage = 1;
        mAdapter.reset();
        mSearchName = searchName;
        mSearchCount++;
        new Thread(new LoadDataThread(GET_LIVE_LIST, mSearchCount, 0, null)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int flag, int arg1, int arg2, Object obj) {
        //通过flag来区分是哪个接口的回调
        switch (flag) {
            case GET_LIVE_LIST:
                // Builds the paged request from the current page, page size and keyword; any other
                // flag falls through to the base class.
                return HttpDataService.getAllLiveList(getPostParams());
        }
        return super.getDataFunction(flag, arg1, arg2, obj);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jo) {
        if (msg.what == GET_LIVE_LIST) {
            // A reply tagged with an older search count is dropped without touching mIsRequest,
            // which now belongs to the newer request.
            if (msg.arg1 != mSearchCount) return;
            mIsRequest = false;

            String json = jo.toString();
            Gson gson = new Gson();
            LiveListResponse response = gson.fromJson(json, LiveListResponse.class);
            if (response.code == 0) {
                mAdapter.addDatas(response.result);
                // With PAGE_SIZE 20, a full page of 20 moves mCurrentPage from 1 to 2 for the next
                // request. A page of 13 stops further loads and leaves the page number as it was.
                if (response.result.size() < PAGE_SIZE) {
                    mCanLoadMore = false;
                } else {
                    mCurrentPage++;
                }
            } else {
                // On a nonzero code the server message is shown and the page number is not
                // advanced, so the next load-more asks for the same page again.
                Toast.makeText(this, response.msg, Toast.LENGTH_LONG).show();
            }
        }
    }


    private Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(mCurrentPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("liveName", mSearchName);
        return params;
    }

    @Override
    public void onItemClick(LiveListData liveBean) {
        Intent intent = new Intent(LiveSearchResultActivity.this, LiveRoomActivity.class);
        // The room is identified only by its id, passed under the IntentLiveRoomId extra.
        intent.putExtra("IntentLiveRoomId", liveBean.id);
        startActivity(intent);
    }
}

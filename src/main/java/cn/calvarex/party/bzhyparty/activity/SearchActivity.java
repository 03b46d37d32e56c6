/*
 * Runs a news keyword search and keeps a list of recent keywords. A search reads the text field,
 * puts the keyword at the top of the history, and starts a LoadDataThread; BaseActivity then calls
 * getDataFunction for the HTTP request and httpHandlerResultData with the reply, and the parsed
 * items fill the results list. When the field gains focus the history list is shown; when it loses
 * focus the results list is shown. Tapping a result opens it in IndexImageWebActivity. If the user
 * is logged in and that screen returns RESULT_OK, the item's read status and click count are
 * fetched again. The history is saved to preferences in onStop and loaded again in onCreate.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.NewsAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.bean.NewsInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    /**
     * Operator code for the keyword search, passed to LoadDataThread and read back as msg.what in
     * httpHandlerResultData.
     */
    public static final int SEARCH_DATA = 0x86;
     /**
      * Used twice: as the startActivityForResult request code and as the operator code for
      * refreshing the read status of the tapped item.
      */
     public static final int TO_CHANGE_READ_STATUS = 3;
    public LinearLayout llRel;
    public EditText editSearch;
    public RecyclerView rlSearchHistory;
    public RecyclerView rlSearchNews;
    public Button btnSearch;
    private NewsAdapter newsAdapter;
    private SearchHistoryAdapter histortAdapter;
    /**
     * Newest keyword first, at most 10 entries after each search; shared by the history adapter,
     * its delete buttons and onStop.
     */
    private List<String> historyList;
    private InputMethodManager imm;
    /**
     * The result tapped last; the read-status refresh reads its nId and writes the new status and
     * click count into it.
     */
    private IndexImage indexImage;
    private String vcPlatform = "e党建";
    /**
     * Page 1 with a size of 100 is requested on every search, since neither value changes here.
     */
    private int nPageNo = 1;
    private int nPageSize = 100;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to come before initTitle, because initTitle reads editSearch to get the
        // input method service.
        ButterKnife.bind(this);
        initTitle();
        // The history adapter is only created here if stored history exists; otherwise it is
        // created after the first search from the button.
        initHistory();
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    rlSearchHistory.setVisibility(View.VISIBLE);
                    rlSearchNews.setVisibility(View.GONE);
                }else{
                    rlSearchHistory.setVisibility(View.GONE);
                    rlSearchNews.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hiding the keyboard also clears the field's focus, so the focus listener switches back
        // to the results list.
        llRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputWindow(SearchActivity.this);
            }
        });
    }
    private void initTitle(){
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                statusBarDarkFont(true).
                flymeOSStatusBarFontColor(R.color.black).
                init();
        // Cached here because hideInputWindow uses it and does not look it up again.
        imm = (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);


    }
    /**
     * Called for btn_search by the listener that SearchActivity_ViewBinding installs.
     */
    public void onClick(View view){
        switch(view.getId()){
            case R.id.btn_search:
                // Focus is cleared before searching so that the results list is visible when the
                // results arrive.
                hideInputWindow(this);
                searchData();
                // After searchData the history may hold its first entry, so the adapter is created
                // lazily; otherwise it gets the current list, which may be a new sublist object
                // after trimming.
                if (histortAdapter == null){
                    createHisAdapter();}else{
                    histortAdapter.setNewData(historyList);
                }
                break;

        }
    }

    private void createHisAdapter() {
        histortAdapter = new SearchHistoryAdapter(historyList);
        rlSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        rlSearchHistory.setAdapter(histortAdapter);
        histortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // searchData reads the keyword back from the text field, so setting the field's
                // text is what makes the tapped entry the query; the entry is added to the top
                // again without removing the older copy.
                key = histortAdapter.getData().get(position);
                editSearch.setText(key);
                hideInputWindow(SearchActivity.this);
                searchData();
                histortAdapter.setNewData(historyList);

            }
        });
    }

    private void initHistory() {
        // A null result is treated the same as an empty history.
        historyList = preferencesUtil.getList("historyList",String.class);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (historyList.size() != 0){
            createHisAdapter();
        }
    }

    private void searchData() {
        // Trimming means a keyword of only spaces counts as empty: a toast is shown and no request
        // is made.
        key = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            historyList.add(0,key);
            // With 11 entries after the add, subList(0,10) keeps the first 10.
            if(historyList.size()>10){
                historyList = historyList.subList(0,10);
            }
            DialogShow.showRoundProcessDialog(SearchActivity.this);
            // The keyword travels as objArg and is cast back to String in getDataFunction.
            new Thread(new LoadDataThread(SEARCH_DATA, key)).start();
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int operator, int intArg1, int intArg2, Object objArg) {
        switch (operator) {
            case SEARCH_DATA:
                return HttpDataService.searchNews(nPageNo, nPageSize, (String) objArg, App.nCommitteeId);
            case TO_CHANGE_READ_STATUS:
                // Depends on indexImage having been set by a tap on a result before the web screen
                // returned.
                return HttpDataService.getSingleReadStatus(String.valueOf(indexImage.nId));
        }
        return super.getDataFunction(operator, intArg1, intArg2, objArg);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject dataResult) {
        super.httpHandlerResultData(msg, dataResult);
        switch (msg.what) {
            case SEARCH_DATA:
                // The reply is parsed as NewsInfo, and its objects list becomes the new contents
                // of the results list.
                NewsInfo news = new Gson().fromJson(dataResult.toString(), NewsInfo.class);
                List<IndexImage> lists = news.objects;
                initView(lists);
                break;

            case TO_CHANGE_READ_STATUS:
                indexImage.nStatus = dataResult.optInt("result");
                // optString returns an empty string when nClick is missing, and Integer.valueOf
                // then throws NumberFormatException.
                indexImage.nclick = Integer.valueOf(dataResult.optString("nClick"));
                // indexImage is the same object held in the adapter's data, so notifying the
                // adapter redraws the updated row.
                newsAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initView(List<IndexImage> list) {
        // The first reply creates the adapter and layout manager; later searches only replace the
        // data.
        if(newsAdapter==null){
            newsAdapter = new NewsAdapter(list);
            rlSearchNews.setLayoutManager(new LinearLayoutManager(this));
            rlSearchNews.setAdapter(newsAdapter);
        }else{
            newsAdapter.setNewData(list);
            newsAdapter.notifyDataSetChanged();
        }


        if (newsAdapter.getData().isEmpty()) {
            // The parent is passed only for layout parameters; the adapter owns the empty view.
            View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlSearchNews.getParent(), false);
            newsAdapter.setEmptyView(view);
        }
        // Set again on every search, replacing the previous listener.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter base, View view, int position) {
                List<IndexImage> data = newsAdapter.getData();
                indexImage = data.get(position);
                Intent intent = new Intent(SearchActivity.this, IndexImageWebActivity.class);
                intent.putExtra("url", indexImage.url);
                intent.putExtra("icon", indexImage.vcPath);
                intent.putExtra("topTitle", indexImage.vcType);
                intent.putExtra("nShared", indexImage.nShared);
                intent.putExtra("describe", indexImage.vcDescribe);
                SearchActivity.this.startActivityForResult(intent, TO_CHANGE_READ_STATUS);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved at every stop, so deletions and new searches survive a restart.
        preferencesUtil.putList("historyList",historyList);
    }

    /**
     * mContext is only checked for null; the window and the input method manager used come from
     * this activity.
     */
    public void hideInputWindow(Activity mContext) {
        if (mContext == null) {
            return;
        }
        // 隐藏软键盘
        View v = getWindow().peekDecorView();
        // peekDecorView returns null before the decor view exists, and the token is null while the
        // view is not attached, so the keyboard is left alone in those cases.
        if (null != v) {
            if (v.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        editSearch.clearFocus();
    }



    /**
     * Shows each history keyword with a delete control; tapping the row itself is handled by the
     * listener set in createHisAdapter.
     */
    class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SearchHistoryAdapter(List<String> list) {
            super(R.layout.item_seachhistory, list);
        }
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_his, item);
            helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is removed by row position from the shared history list, and the
                    // list is then handed back so the rows redraw.
                    historyList.remove(helper.getLayoutPosition());
                    setNewData(historyList);
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a login nothing is refreshed, even when the web screen returns RESULT_OK.
        if (App.getInstance().getLoginStatus()) {
            if (resultCode == RESULT_OK && requestCode ==TO_CHANGE_READ_STATUS) {
                new Thread(new LoadDataThread(TO_CHANGE_READ_STATUS)).start();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

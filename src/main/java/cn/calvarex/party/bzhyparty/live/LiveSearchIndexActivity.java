/*
 * Search entry screen that keeps past keywords as one comma-joined string in preferences under
 * SP_LIVE_SEARCH_HISTORY. Submitting the search action stores the keyword, redraws the history
 * list and opens LiveSearchResultActivity with that keyword; onSearchByKeyWord is also the
 * adapter's item callback. initData rereads the string on every onResume and after each change, so
 * the list is always drawn from the stored preference. Clearing the history asks for confirmation
 * first and then writes an empty string.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveSearchIndexActivity extends BaseActivity implements LiveSearchIndexAdapter.OnItemClickListener {

    public final String TAG = "SearchIndex";
    public static final String SP_LIVE_SEARCH_HISTORY = "SpLiveSearchHistory";
    EditText etSearchLive;
    RecyclerView rvSearchHistory;
    RelativeLayout llSearchHistoryTitle;
    private LiveSearchIndexAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_index);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mAdapter = new LiveSearchIndexAdapter(new ArrayList<String>(), this, this);
        rvSearchHistory.setAdapter(mAdapter);
        etSearchLive.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling. The keyword is saved and the list redrawn before the
                // result screen opens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dismissKeybroad(etSearchLive);
                    //保存历史记录
                    saveHistorySearch(etSearchLive.getText().toString().trim());
                    initData();
                    //直接进行跳转
                    onSearchByKeyWord(etSearchLive.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /*保存最近搜索记录*/
    private void saveHistorySearch(String keyword) {
        // Stored keywords are compared with equals, so matching is exact and case-sensitive. A new
        // keyword goes to the end: "a,b" plus "c" becomes "a,b,c", while "b" leaves the string
        // unchanged.
        String history = preferencesUtil.getString(SP_LIVE_SEARCH_HISTORY);
        if (!TextUtils.isEmpty(history)) { //本身就有
            boolean havaKeyword = false;
            for (String str : Arrays.asList(history.split(","))) {
                if (str.equals(keyword)) {
                    havaKeyword = true;
                    break;
                }
            }
            if (!havaKeyword) { //没有
                history += "," + keyword;
                preferencesUtil.putString(SP_LIVE_SEARCH_HISTORY, history);
            }
        } else { //没有录入过记录
            history += keyword;
            preferencesUtil.putString(SP_LIVE_SEARCH_HISTORY, history);
        }
    }


    private void initData() {
        // An empty value hides the history title and clears the adapter; otherwise the string is
        // split on commas, in stored order, into the list that is shown.
        String searchHistory = preferencesUtil.getString(SP_LIVE_SEARCH_HISTORY);
        Log.d(TAG, "---searchHistory----" + searchHistory);
        if (TextUtils.isEmpty(searchHistory)) { //还没有搜索记录
            llSearchHistoryTitle.setVisibility(View.GONE);
            mAdapter.reset(); //重置
        } else {
            llSearchHistoryTitle.setVisibility(View.VISIBLE);
            List<String> historyList = Arrays.asList(searchHistory.split(","));
            mAdapter.refreshDatas(historyList); //刷新数据
        }
    }

    @Override
    public void onSearchByKeyWord(String keyword) {
        Intent intent = new Intent(this, LiveSearchResultActivity.class);
        intent.putExtra("IntentLiveSearchName", keyword);
        startActivity(intent);
    }

    public void onClick(View view) {
        // Both ids are wired to this method by LiveSearchIndexActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.btCancelSearch:
                finish();
                break;
            case R.id.llCleanHistory:
                showCleanHistoryWarn();
                break;
        }
    }

    public void showCleanHistoryWarn() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否清空历史搜索记录")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Writing an empty string is enough, since initData treats an empty value
                        // as no history; the No button has a null listener and only closes the
                        // dialog.
                        preferencesUtil.putString(SP_LIVE_SEARCH_HISTORY, ""); //直接清空就行
                        initData();
                    }
                }).setNegativeButton("否", null).show();
    }
}

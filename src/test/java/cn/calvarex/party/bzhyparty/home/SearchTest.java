/*
 * Tests SearchActivity against the stub server's search data. It covers matching results and
 * opening one, and a history kept newest first, capped and deletable. It also covers a blank query
 * and a search with no matches. search() types a key and presses the button, results() waits for
 * rows, and history() focuses the field so the history list appears. Every test signs in, pins
 * committee 2 and empties the saved history first, since that history lives in a static
 * preferences object that outlives each test.
 */
package cn.calvarex.party.bzhyparty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.SearchActivity;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;

/** Search: results from searchNews, the history kept in prefs, deleting it, an empty search. */
public class SearchTest extends ScreenCase {

    /**
     * BaseActivity keeps its PreferencesUtil in a static made with the first test's Application,
     * so the saved history would outlive a test: each test starts with none.
     */
    private abstract static class History extends BaseActivity {
        /**
         * Subclassing BaseActivity gives access to its static preferencesUtil; the class is
         * abstract and never instantiated.
         */
        static void clear() {
            // An empty list under historyList is the history every test begins from.
            preferencesUtil.putList("historyList", new ArrayList<String>());
        }
    }

    @Before
    public void committee() {
        App.nCommitteeId = "2";
        signIn("zhangsan", "123456");
        History.clear();
    }

    /** Taps the field, types and taps the search button. */
    private static void search(SearchActivity screen, String key) {
        EditText edit = screen.findViewById(R.id.edit_search);
        edit.requestFocus();
        edit.setText(key);
        tap(screen, R.id.btn_search);
        // tap() has already advanced 100 ms; this second advance gives the search response more
        // time.
        advance(100);
    }

    private static RecyclerView results(SearchActivity screen) throws Exception {
        RecyclerView rv = screen.findViewById(R.id.rl_search_news);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    /** The history shown when the search field takes the focus. */
    private static RecyclerView history(SearchActivity screen) {
        screen.findViewById(R.id.edit_search).requestFocus();
        advance(100);
        return screen.findViewById(R.id.rl_search_history);
    }

    @Test
    public void searchShowsMatchingArticlesAndOpensThem() throws Exception {
        SearchActivity screen = open(SearchActivity.class);
        search(screen, "党费");
        RecyclerView rv = results(screen);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = Views.row(rv, "关于缴纳第二季度党费的通知");
        row.performClick();
        Intent open = assertOpens(IndexImageWebActivity.class, nextStarted());
        assertEquals("首页广告", open.getStringExtra("topTitle"));
        assertEquals("https://party-api.example/bzhyAppServer/article/detail.do?nId=1511", open.getStringExtra("url"));
        // Hands back a RESULT_OK as if the article page finished. The row should then read 浏览19,
        // so returning from an article refreshes the list.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, open);
        waitUntil(() -> "浏览19".equals(Views.text(Views.row(rv, "关于缴纳第二季度党费的通知"), R.id.xlist_item_click)));
    }

    @Test
    public void historyIsKeptNewestFirstAndCanBeDeleted() throws Exception {
        // Built outside open(), so ScreenCase does not track it and it is destroyed here. The
        // saved history must survive that destroy into a new screen.
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        search(first.get(), "党章");
        search(first.get(), "党费");
        first.pause().stop().destroy();
        SearchActivity again = open(SearchActivity.class);
        RecyclerView list = history(again);
        waitUntil(() -> list.getChildCount() >= 2);
        assertEquals("党费", Views.text(list.getChildAt(0), R.id.tv_his));
        assertEquals("党章", Views.text(list.getChildAt(1), R.id.tv_his));
        // Deleting the newest entry moves 党章 to the top.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        advance(100);
        assertEquals("党章", Views.text(list.getChildAt(0), R.id.tv_his));
        assertNull(Views.row(list, "党费"));
    }

    @Test
    public void historyKeepsOnlyTheLatestSearches() throws Exception {
        SearchActivity screen = open(SearchActivity.class);
        // Eleven searches against a cap of ten keep 关键词11 first and drop the oldest. Views.row
        // matches exact text, so 关键词10 and 关键词11 do not count as 关键词1.
        for (int i = 1; i <= 11; i++) {
            search(screen, "关键词" + i);
        }
        RecyclerView list = history(screen);
        assertTrue(list.getAdapter().getItemCount() <= 10);
        assertEquals("关键词11", Views.text(list.getChildAt(0), R.id.tv_his));
        assertNull(Views.row(list, "关键词1"));
    }

    @Test
    public void emptySearchAsksForTextAndKeepsNoHistory() throws Exception {
        SearchActivity screen = open(SearchActivity.class);
        // Whitespace-only input counts as empty: a toast, and no history entry.
        search(screen, "  ");
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(0, history(screen).getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutMatchesShowsTheEmptyView() throws Exception {
        SearchActivity screen = open(SearchActivity.class);
        search(screen, "不存在的标题");
        RecyclerView rv = results(screen);
        // The adapter holds no data, yet the RecyclerView has a child showing 暂无数据, which is why
        // results() could still see a row.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        assertNotNull(Views.text(rv, "暂无数据"));
    }
}

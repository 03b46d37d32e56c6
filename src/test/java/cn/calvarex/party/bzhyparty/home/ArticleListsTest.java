/*
 * Checks the article and meeting lists backed by StubServer. Lists load pages of ten, with a
 * "查看更多" footer for the next page and pull-down refresh back to the first. Opening a row starts a
 * detail screen, and closing it sets the row item's nStatus to 1. The server then adds the user to
 * the row's readBy list. Helpers locate the shown ListView, count its data rows, tap rows and
 * return the intent that was started, which the tests then open themselves.
 */
package cn.calvarex.party.bzhyparty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.ArticleActivity;
import cn.calvarex.party.bzhyparty.activity.ArticleListActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.MettingWebActivity;
import cn.calvarex.party.bzhyparty.activity.XListActivity;
import cn.calvarex.party.bzhyparty.activity.XListTabActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.ArticleBean;
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.fragment.MainNewsFragment;
import partyserver.StubServer;

/** The article lists: module tabs with a NewsFragment each, one module's list, 三会一课 and 要闻. */
public class ArticleListsTest extends ScreenCase {

    @Before
    public void committee() {
        // A static field, so it is set again before each test.
        App.nCommitteeId = "2";
    }

    /** The list of the page shown in a pager screen, once it holds rows. */
    private static ListView shownList(Activity screen) throws Exception {
        ListView[] list = new ListView[1];
        // The assignment inside the lambda keeps the list that Views.list found, once there is
        // one.
        waitUntil(() -> (list[0] = Views.list(screen.getWindow().getDecorView())) != null);
        return list[0];
    }

    private static int rows(ListView list) {
        // The adapter holds two entries besides the data, the last being the footer; for example,
        // a count of 12 means 10 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    /** The "查看更多" footer, or null while it is hidden. */
    private static View more(ListView list) {
        // Builds the footer view fresh from the adapter and looks for its text; a null result
        // means the footer is hidden.
        return Views.text(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "查看更多");
    }

    /** Taps "查看更多" and waits for the list to grow. */
    private static void nextPage(ListView list) throws Exception {
        int before = rows(list);
        more(list).performClick();
        waitUntil(() -> rows(list) > before);
    }

    /** Drags the list down from its top and lets go. */
    private static void pullDown(ListView list) {
        // Touches at x 50: down at y 10, moves to 200 and 400, and up at 400, all with the same
        // timestamps.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    private static Intent tapRow(ListView list, String text) throws Exception {
        // The row is looked up again after the wait, and its position is read from the list
        // itself.
        waitUntil(() -> Views.row(list, text) != null);
        View row = Views.row(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
        return nextStarted();
    }

    /** The list under root, on screen or on a page beside it, that shows a row with this text. */
    private static ListView listWith(View root, String text) {
        // Searches depth first, so the first list under root holding the text wins, including a
        // pager page beside the shown one.
        if (root instanceof ListView && Views.row((ListView) root, text) != null) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = listWith(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The read status of a row's item, an article or a meeting. */
    private static int status(Object item) {
        // Anything other than IndexImage is cast to ArticleBean.ObjectsBean, so a row of another
        // type would throw.
        return item instanceof IndexImage ? ((IndexImage) item).nStatus : ((ArticleBean.ObjectsBean) item).nStatus;
    }

    /**
     * Reads a row of the shown tab, then one of the next tab: the read status goes to the shown tab
     * only, so the first row stays read.
     */
    private void readInTwoTabs(Activity screen, Class<? extends Activity> page, String row, String nextRow) throws Exception {
        ListView first = shownList(screen);
        tap(open(page, tapRow(first, row)), R.id.topbar_close);
        // The adapter item itself is kept, so later status reads see the same object after the tab
        // changes.
        Object item = first.getAdapter().getItem(first.getPositionForView(Views.row(first, row)));
        waitUntil(() -> status(item) == 1);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ListView[] next = new ListView[1];
        waitUntil(() -> (next[0] = listWith(screen.getWindow().getDecorView(), nextRow)) != null);
        tap(open(page, tapRow(next[0], nextRow)), R.id.topbar_close);
        Object nextItem = next[0].getAdapter().getItem(next[0].getPositionForView(Views.row(next[0], nextRow)));
        waitUntil(() -> status(nextItem) == 1);
        // Lets loads set off by the second read finish before the first item is checked again.
        settleLoads();
        assertEquals(1, status(item));
    }

    /** Pulls down a list whose rows are gone from the server: it says so and its progress dialog closes. */
    private void refreshEmpty(ListView list, String table) throws Exception {
        // Pending loads are settled first so none can refill the list after the table is cleared.
        settleLoads();
        synchronized (StubServer.state()) {
            StubServer.table(table).clear();
        }
        // Cleared toasts mean lastToast can only be the refresh's message.
        ShadowToast.reset();
        pullDown(list);
        // The progress dialog is already showing right after the pull, before the empty answer
        // arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> "没有查到相关信息".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> readBy(int articleId) {
        // Returns null when no article has this id.
        for (java.util.Map<String, Object> a : StubServer.table("articles")) {
            if (((Number) a.get("nId")).intValue() == articleId) {
                return (List<Object>) a.get("readBy");
            }
        }
        return null;
    }

    @Test
    public void moduleTabsPageAndMarkTheArticleRead() throws Exception {
        signIn("zhangsan", "123456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XListTabActivity.class)
                .putExtra("functionType", "中央精神").putExtra("nId", 1);
        XListTabActivity screen = open(XListTabActivity.class, start);
        ListView list = shownList(screen);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The module's two tabs are created, the first titled "学习资料".
        assertEquals(2, tabs.getTabCount());
        assertEquals("学习资料", tabs.getTabAt(0).getText().toString());
        waitUntil(() -> rows(list) == 10);
        nextPage(list);
        // Thirteen rows means the second page brought three, so the footer hides.
        assertEquals(13, rows(list));
        assertNull(more(list));
        // Pulling down reloads only the first page, ten rows, and the footer returns.
        pullDown(list);
        waitUntil(() -> rows(list) == 10);
        assertTrue(more(list) != null);

        Intent open = assertOpens(IndexImageWebActivity.class, tapRow(list, "学习资料第2期：党员的义务"));
        assertEquals("中央精神", open.getStringExtra("topTitle"));
        assertEquals("学习资料第2期：党员的义务", open.getStringExtra("newsTitle"));
        IndexImageWebActivity article = open(IndexImageWebActivity.class, open);
        tap(article, R.id.topbar_close);
        // The tapped article sits at adapter position 2.
        IndexImage item = (IndexImage) list.getAdapter().getItem(2);
        waitUntil(() -> item.nStatus == 1);
        // The server recorded the reader on article 1002.
        assertTrue(readBy(1002).contains("zhangsan"));
    }

    @Test
    public void anEmptyRefreshClosesItsProgressDialog() throws Exception {
        signIn("zhangsan", "123456");
        ListView news = shownList(open(XListTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), XListTabActivity.class)
                .putExtra("functionType", "中央精神").putExtra("nId", 1)));
        waitUntil(() -> rows(news) == 10);
        // The same check runs for the article list and then the meeting list, each after clearing
        // its own table.
        refreshEmpty(news, "articles");
        refreshEmpty(shownList(open(ArticleListActivity.class)), "meetings");
    }

    @Test
    public void oneModulesListPagesAndOpensWithItsTitle() throws Exception {
        signIn("zhangsan", "123456");
        XListActivity screen = open(XListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XListActivity.class).putExtra("functionType", "中央精神"));
        ListView list = shownList(screen);
        waitUntil(() -> rows(list) == 10);
        nextPage(list);
        // This screen's second page brings five more, for fifteen in total.
        assertEquals(15, rows(list));
        Intent open = tapRow(list, "学习资料第1期：党章总纲");
        assertEquals("中央精神", open.getStringExtra("topTitle"));
        IndexImageWebActivity article = open(IndexImageWebActivity.class, open);
        assertEquals("中央精神", ((android.widget.TextView) article.findViewById(R.id.title)).getText().toString());
        // Here the list marks the item read when the detail screen's result comes back, which is
        // delivered by hand.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, open);
        IndexImage item = (IndexImage) list.getAdapter().getItem(1);
        waitUntil(() -> item.nStatus == 1);
        assertTrue(readBy(1001).contains("zhangsan"));
    }

    @Test
    public void meetingListsOpenTheMeetingPage() throws Exception {
        signIn("zhangsan", "123456");
        ArticleListActivity screen = open(ArticleListActivity.class);
        ListView list = shownList(screen);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        Intent open = assertOpens(MettingWebActivity.class, tapRow(list, "第二季度支部党员大会"));
        assertEquals("第二季度支部党员大会", open.getStringExtra("newsTitle"));
        // The meeting's id is passed as the string extra "nid".
        assertEquals("301", open.getStringExtra("nid"));
        tap(open(MettingWebActivity.class, open), R.id.topbar_close);
        ArticleBean.ObjectsBean meeting = (ArticleBean.ObjectsBean) list.getAdapter().getItem(1);
        waitUntil(() -> meeting.nStatus == 1);
        assertTrue(((List<?>) StubServer.table("meetings").get(0).get("readBy")).contains("zhangsan"));
    }

    @Test
    public void readStatusGoesToTheShownTabOnly() throws Exception {
        signIn("zhangsan", "123456");
        readInTwoTabs(open(ArticleListActivity.class), MettingWebActivity.class, "第二季度支部党员大会", "五月支委会");
        readInTwoTabs(open(XListTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), XListTabActivity.class)
                .putExtra("functionType", "中央精神").putExtra("nId", 1)), IndexImageWebActivity.class, "学习资料第2期：党员的义务", "重要讲话精神学习");
        MainActivity main = open(MainActivity.class);
        // commitNow builds the fragment's view at once, so its list can be found right away.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_framelayout, new MainNewsFragment()).commitNow();
        readInTwoTabs(main, IndexImageWebActivity.class, "七一表彰大会举行", "关于开展组织生活会的通知");
    }

    @Test
    public void partyTypeButtonsOpenTheMeetingLists() throws Exception {
        ArticleActivity screen = open(ArticleActivity.class);
        ListView list = screen.findViewById(R.id.article_list_view);
        waitUntil(() -> Views.text(list, "支委会") != null);
        Views.text(list, "支委会").performClick();
        Intent next = assertOpens(ArticleListActivity.class, nextStarted());
        // The tapped button's label travels as the "type" extra.
        assertEquals("支委会", next.getStringExtra("type"));
    }

    @Test
    public void importantNewsShowsATabPerTag() throws Exception {
        MainActivity main = open(MainActivity.class);
        MainNewsFragment news = new MainNewsFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_framelayout, news).commitNow();
        ListView list = shownList(main);
        TabLayout tabs = news.getView().findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("通知公告", tabs.getTabAt(1).getText().toString());
        Intent open = tapRow(list, "七一表彰大会举行");
        assertEquals("要闻", open.getStringExtra("topTitle"));
        // Detaching and attaching rebuild the fragment's view; the new list must still open rows
        // with the same top title.
        main.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        assertEquals("要闻", tapRow(shownList(main), "七一表彰大会举行").getStringExtra("topTitle"));
    }
}

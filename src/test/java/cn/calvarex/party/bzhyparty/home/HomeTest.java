/*
 * Exercises MainActivity's home grid, a RecyclerView with the slider at position 0 and module
 * cells after it, filled from StubServer's data. home() waits for the adapter, and module() binds
 * each position afresh through Views.bound to find a cell by its title. The local tap() clicks
 * that cell and returns the next started Intent, or null when nothing started. Tests cover which
 * screen each module opens with which extras, the login gate, unread badges, the slider, and how
 * picking another committee reloads title and span count.
 */
package cn.calvarex.party.bzhyparty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.AreaSelectionActivity;
import cn.calvarex.party.bzhyparty.activity.ArticleListActivity;
import cn.calvarex.party.bzhyparty.activity.ExamListActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.OpinionListActivity;
import cn.calvarex.party.bzhyparty.activity.XListTabActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.live.LiveHomeActivity;
import cn.calvarex.party.bzhyparty.vote.VoteIndexActivity;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.DangwuH5Activity;
import partyserver.StubServer;

/** Home: the module grid from getHomeData, its badges and templates, the slider, the committee choice. */
public class HomeTest extends ScreenCase {

    @Before
    public void committee() {
        // App.nCommitteeId is a static shared by all tests, and committeeChoiceReloadsHome moves
        // it to 3, so each test resets it before any screen loads.
        App.nCommitteeId = "2";
    }

    private static RecyclerView home(MainActivity main) throws Exception {
        RecyclerView rv = main.findViewById(R.id.rv_home);
        // module() reads item counts from the adapter and would fail on null, hence the wait.
        waitUntil(() -> rv.getAdapter() != null);
        return rv;
    }

    /** The grid cell of a module (position 0 is the slider). */
    private static View module(RecyclerView rv, String name) {
        // Starts at 1 to skip the slider. Binding anew finds modules outside the laid-out area
        // too, and null comes back when no title matches, e.g. a module removed for the user's
        // role.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            View cell = Views.bound(rv, i);
            if (name.equals(Views.text(cell, R.id.main_item_title))) {
                return cell;
            }
        }
        return null;
    }

    private static Intent tap(RecyclerView rv, String name) {
        module(rv, name).performClick();
        // getNextStartedActivity removes the Intent it returns, so consecutive taps each see only
        // their own; a click that starts nothing yields null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void moduleTapOpensItsList() throws Exception {
        signIn("zhangsan", "123456");
        MainActivity main = open(MainActivity.class);
        RecyclerView rv = home(main);
        assertEquals("智慧党建", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // Four columns for committee 2; committeeChoiceReloadsHome expects three after switching
        // to committee 3.
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        Intent next = assertOpens(XListTabActivity.class, tap(rv, "中央精神"));
        assertEquals("中央精神", next.getStringExtra("functionType"));
        assertEquals(1, next.getIntExtra("nId", 0));
    }

    @Test
    public void templatesOpenTheirScreens() throws Exception {
        signIn("zhangsan", "123456");
        RecyclerView rv = home(open(MainActivity.class));
        Intent exam = assertOpens(ExamListActivity.class, tap(rv, "在线考试"));
        assertEquals(2, exam.getIntExtra("type", 0));
        Intent web = assertOpens(IndexImageWebActivity.class, tap(rv, "党建门户"));
        assertEquals("https://portal.example/app?from=home", web.getStringExtra("url"));
        assertEquals("党建门户", web.getStringExtra("topTitle"));
        assertOpens(OpinionListActivity.class, tap(rv, "意见征集"));
        assertOpens(ArticleListActivity.class, tap(rv, "三会一课"));
        assertOpens(DangwuH5Activity.class, tap(rv, "党务管理"));
        assertOpens(VoteIndexActivity.class, tap(rv, "投票"));
        assertOpens(LiveHomeActivity.class, tap(rv, "一院视听"));
    }

    @Test
    public void loggedOutModulesThatNeedLoginDoNotOpen() throws Exception {
        MainActivity main = open(MainActivity.class);
        RecyclerView rv = home(main);
        tap(main, R.id.topbar_right_img);
        assertOpens(LoginInActivity.class, nextStarted());
        // Logged out, some modules refuse with a toast and start nothing, 一院视听 sends to sign-in,
        // and 中央精神 and 投票 open as usual.
        assertNull(tap(rv, "意见征集"));
        assertEquals("请登录", lastToast());
        assertNull(tap(rv, "党务管理"));
        assertOpens(LoginInActivity.class, tap(rv, "一院视听"));
        assertOpens(XListTabActivity.class, tap(rv, "中央精神"));
        assertOpens(VoteIndexActivity.class, tap(rv, "投票"));
    }

    @Test
    public void badgesShowUnreadArticlesAndRole000LosesPartyAffairs() throws Exception {
        signIn("lisi", "123456");
        MainActivity main = open(MainActivity.class);
        RecyclerView rv = home(main);
        View cell = module(rv, "中央精神");
        assertEquals(View.VISIBLE, cell.findViewById(R.id.main_item_text).getVisibility());
        assertEquals("15", Views.text(cell, R.id.main_item_text));
        assertEquals(View.INVISIBLE, module(rv, "在线考试").findViewById(R.id.main_item_text).getVisibility());
        // For user lisi the 党务管理 module is absent from the grid, so module() returns null.
        assertNull(module(rv, "党务管理"));
        // Marks one article as read by lisi. After leaveAndReturn pauses, stops and resumes the
        // screen, the badge is expected to fall from 15 to 14, so the counts must be fetched again
        // on return.
        synchronized (StubServer.state()) {
            StubServer.table("articles").get(0).put("readBy", new ArrayList<Object>(Collections.singletonList("lisi")));
        }
        leaveAndReturn(main);
        waitUntil(() -> "14".equals(Views.text(module(rv, "中央精神"), R.id.main_item_text)));
    }

    /** The home page's view made anew while the page lives on (as a back-stack return does) fills its new grid. */
    @Test
    public void aNewHomeViewFillsItsGridAndTitle() throws Exception {
        MainActivity main = open(MainActivity.class);
        home(main);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_framelayout);
        // Detach and attach rebuild the fragment's view while the instance stays, so home() must
        // find the new RecyclerView and wait for its adapter again.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertNotNull(module(home(main), "中央精神"));
        assertEquals("智慧党建", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void sliderShowsBannersAndOpensTheArticle() throws Exception {
        RecyclerView rv = home(open(MainActivity.class));
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(0) != null);
        SliderLayout slider = (SliderLayout) ((ViewGroup) rv.getLayoutManager().findViewByPosition(0)).getChildAt(0);
        slider.getCurrentSlider().getView().performClick();
        Intent next = assertOpens(IndexImageWebActivity.class, nextStarted());
        assertEquals("要闻", next.getStringExtra("topTitle"));
        assertTrue(next.getStringExtra("url").startsWith("https://party-api.example/bzhyAppServer/article/detail.do?nId="));
    }

    @Test
    public void committeeChoiceReloadsHome() throws Exception {
        MainActivity main = open(MainActivity.class);
        home(main);
        // left_select starts the committee picker, and the test then opens it by hand from that
        // Intent, since Robolectric only records started activities.
        tap(main, R.id.left_select);
        Intent pick = assertOpens(AreaSelectionActivity.class, nextStarted());
        AreaSelectionActivity area = open(AreaSelectionActivity.class, pick);
        RecyclerView list = area.findViewById(R.id.rl_area_select);
        waitUntil(() -> Views.row(list, "研究所党委") != null);
        Views.row(list, "研究所党委").performClick();
        // The row tap sets App.nCommitteeId at once and finishes the picker, while the main screen
        // reloads later, hence the wait on its title.
        assertEquals("3", App.nCommitteeId);
        assertTrue(area.isFinishing());
        TextView title = main.findViewById(R.id.title);
        waitUntil(() -> "研究所党建".equals(title.getText().toString()));
        RecyclerView rv = main.findViewById(R.id.rv_home);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertNotNull(module(rv, "中央精神"));
    }

    /** A pull-down: the drag, then the end of the spinner's animation, which a device's frames reach. */
    private static void pullDown(ViewGroup refresh) throws Exception {
        drag(refresh, 600);
        // Falls back to child 1 when child 0 is not an ImageView. getMethod sees public methods
        // only, and setAccessible lets the call through even when the spinner's class itself is
        // not public.
        View spinner = refresh.getChildAt(0) instanceof ImageView ? refresh.getChildAt(0) : refresh.getChildAt(1);
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
    }

    @Test
    public void aRefreshThatEmptiesTheCommitteeListLeavesNoOldRowToTap() throws Exception {
        AreaSelectionActivity area = open(AreaSelectionActivity.class);
        RecyclerView list = area.findViewById(R.id.rl_area_select);
        waitUntil(() -> Views.row(list, "研究所党委") != null);
        synchronized (StubServer.state()) {
            // With the committees table emptied, the refresh should return no rows and bring up
            // the empty view.
            StubServer.table("committees").clear();
        }
        pullDown(area.findViewById(R.id.x_refresh));
        waitUntil(() -> area.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        // The extra advance lets any delayed re-layout run before checking that no stale 研究所党委 row
        // remains.
        advance(100);
        assertNull(Views.row(list, "研究所党委"));
    }
}

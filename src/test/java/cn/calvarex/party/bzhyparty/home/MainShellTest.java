/*
 * Tests MainActivity's shell: bottom tabs that swap the visible fragment, and the login gate that
 * sends a logged-out user to sign-in. It also covers the unread-message badge counted from
 * StubServer's messages table, the confirm dialog on back, and push extras that route straight to
 * a detail screen. Tab switches are observed through shown(), the visible fragment. @Before pins
 * App.nCommitteeId to 2, since the About page's URL carries it.
 */
package cn.calvarex.party.bzhyparty.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.AuditingActivity;
import cn.calvarex.party.bzhyparty.activity.LeaveAuditingActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.MettingWebActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.fragment.AboutAsFragment;
import cn.calvarex.party.bzhyparty.fragment.HomeFragment;
import cn.calvarex.party.bzhyparty.fragment.MessageFragment;
import cn.calvarex.party.bzhyparty.fragment.MineFragment;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.DangwuH5Fragment;
import partyserver.StubServer;

/** The main shell: bottom tabs and their login gate, the unread badge, the exit confirm, push extras. */
public class MainShellTest extends ScreenCase {

    @Before
    public void committee() {
        App.nCommitteeId = "2";
    }

    /**
     * Relies on the current tab being the first visible fragment in the manager's list; returns
     * null if none is visible.
     */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aboutTabShowsTheCommitteesPageAndFollowsItsChange() throws Exception {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.bottom_aboutus_layout);
        assertTrue(shown(main) instanceof AboutAsFragment);
        // The same WebView reference is read after the committee change, so the About tab is
        // expected to keep its view and reload it with nCommitteeId=3.
        WebView web = shown(main).getView().findViewById(R.id.t_web_view);
        assertEquals("https://party-api.example/bzhyAppServer/about.do?nCommitteeId=2", shadowOf(web).getLastLoadedUrl());
        tap(main, R.id.bottom_home_layout);
        // The id changes while another tab shows, so the URL must be rebuilt each time About is
        // shown, not once at creation.
        App.nCommitteeId = "3";
        tap(main, R.id.bottom_aboutus_layout);
        assertEquals("https://party-api.example/bzhyAppServer/about.do?nCommitteeId=3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tabsThatNeedLoginOpenSignInWhenLoggedOut() throws Exception {
        MainActivity main = open(MainActivity.class);
        // None of these tabs switch when logged out, so home is still the visible fragment after
        // the loop.
        for (int id : new int[]{R.id.bottom_mine_layout, R.id.bottom_news_layout, R.id.bottom_message_layout}) {
            tap(main, id);
            assertOpens(LoginInActivity.class, nextStarted());
        }
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void tabsSwitchWhenLoggedIn() throws Exception {
        signIn("zhangsan", "123456");
        MainActivity main = open(MainActivity.class);
        Object[][] tabs = {{R.id.bottom_news_layout, DangwuH5Fragment.class}, {R.id.bottom_message_layout, MessageFragment.class},
                {R.id.bottom_mine_layout, MineFragment.class}, {R.id.bottom_home_layout, HomeFragment.class}};
        for (Object[] t : tabs) {
            tap(main, (Integer) t[0]);
            assertEquals(t[1], shown(main).getClass());
        }
        // The loop ends on home, so home's label takes colorPrimary while mine's is gray.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) main.findViewById(R.id.bottom_home_text)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.gray), ((TextView) main.findViewById(R.id.bottom_mine_text)).getCurrentTextColor());
    }

    @Test
    public void unreadBadgeCountsTheUsersUnreadMessages() throws Exception {
        signIn("zhangsan", "123456");
        MainActivity main = open(MainActivity.class);
        int unread = 0;
        // Counts the expected badge from the stub data itself: rows for zhangsan with
        // nMessageStatus 0, so e.g. three such rows must show "3".
        for (Map<String, Object> m : StubServer.table("messages")) {
            unread += "zhangsan".equals(m.get("vcUserId")) && ((Number) m.get("nMessageStatus")).intValue() == 0 ? 1 : 0;
        }
        TextView badge = main.findViewById(R.id.tvMsgTotalCount);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), badge.getText().toString());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        signIn("zhangsan", "123456");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.bottom_news_layout);
        // Back on a non-home tab still asks to exit. Cancel keeps the activity, and OK after the
        // second back finishes it.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
        dialog.findViewById(R.id.cancel_bady).performClick();
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_bady).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushExtrasOpenTheirScreens() throws Exception {
        String[][] cases = {{"会议通知", MettingWebActivity.class.getName()},
                {"请假通知", LeaveAuditingActivity.class.getName()}, {"审核通知", AuditingActivity.class.getName()}};
        for (String[] c : cases) {
            // Each case opens a fresh MainActivity whose launch Intent carries vcType and nMsgId,
            // and expects the matching screen to start at once.
            Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("vcType", c[0]).putExtra("nMsgId", "301");
            open(MainActivity.class, push);
            Intent next = nextStarted();
            assertEquals(c[1], next.getComponent().getClassName());
            // A meeting notice gets the id inside a meeting-detail URL, while leave and audit
            // notices get it as the string extra nID.
            if (c[0].equals("会议通知")) {
                assertEquals("https://party-api.example/bzhyAppServer/meet/getMeetingDetail.do?nId=301", next.getStringExtra("url"));
            } else {
                assertEquals("301", next.getStringExtra("nID"));
            }
        }
    }
}

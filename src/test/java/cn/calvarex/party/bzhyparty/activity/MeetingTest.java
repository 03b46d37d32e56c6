/*
 * Drives the meeting notice screen and the leave and audit screens under Robolectric: each test
 * signs in, launches an activity with the extras the app's own navigation would pass, then checks
 * both the screen and the rows StubServer holds. The helpers row and num read server state back.
 * The helpers meeting and myMessages launch a screen and block until its list is filled, and
 * rowWith scrolls a list to find one row by its text. Counts the tests assert, such as two
 * attachments or seven and then five to-do rows, reflect what StubServer holds when each test
 * runs, so they move together with that data.
 */
package cn.calvarex.party.bzhyparty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.fragment.WebFragment;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import partyserver.StubServer;

/** The meeting page (attachments, confirm, leave, sign-in) and the old approval screens with "my messages". */
public class MeetingTest extends AppTestCase {

    /**
     * Finds a row by nId, comparing both sides as strings so a stored Integer 301 matches an
     * argument of 301 or "301". A missing row fails the test with an AssertionError naming the
     * table and id, instead of returning null.
     */
    private static Map<String, Object> row(String table, Object nId) {
        for (Map<String, Object> m : StubServer.table(table)) {
            if (String.valueOf(m.get("nId")).equals(String.valueOf(nId))) {
                return m;
            }
        }
        throw new AssertionError(table + " has no " + nId);
    }

    /**
     * Null reads as 0, so a user with no entry in an attendance map counts as not attended. Any
     * value that is not a Number throws ClassCastException.
     */
    private static int num(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** The meeting page as "my messages" opens a meeting notice. */
    private static MettingWebActivity meeting(String nid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MettingWebActivity.class);
        // The url extra is the meeting web address followed by the id, so meeting("301") must load
        // MEETING_WEB + "301"; the first test checks this against the WebView's last loaded URL.
        intent.putExtra("url", HttpConstants.MEETING_WEB + nid);
        intent.putExtra("nid", nid);
        intent.putExtra("isRush", true);
        intent.putExtra("topTitle", "三会一课");
        intent.putExtra("nShared", 2);
        MettingWebActivity page = launch(MettingWebActivity.class, intent);
        // The attachment list getting an adapter is taken as the sign the page has its meeting
        // data. Callers read rlAppendix and llBtn straight after, so returning earlier would race
        // the response.
        waitUntil(() -> page.rlAppendix.getAdapter() != null);
        return page;
    }

    private static void confirmOk() {
        // Acts on whichever dialog was shown last, so it must come right after the click that
        // opens the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_bady).performClick();
    }

    /** "My messages" (to do, or done after a tab tap), waiting for its rows. */
    private static MyMessageActivity myMessages(boolean done, int rows) throws Exception {
        MyMessageActivity mine = launch(MyMessageActivity.class);
        if (done) {
            // The done tab is only tapped once the to-do list is up; the tap then swaps what the
            // list shows, and the wait below applies to the done rows.
            waitUntil(() -> mine.rvMessage.getAdapter() != null);
            click(mine, R.id.tv_handle);
        }
        // Waits for the exact row count and at least one laid-out child, so rowWith has views to
        // read. A count that never matches keeps this waiting, so a change in the server data
        // shows up here first.
        waitUntil(() -> mine.rvMessage.getAdapter() != null && mine.rvMessage.getAdapter().getItemCount() == rows && mine.rvMessage.getChildCount() > 0);
        return mine;
    }

    private static View rowWith(RecyclerView list, String content) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView lays out only the rows near the screen, so each position is scrolled to
            // and the clock advanced 50 ms before findViewByPosition. Without that, rows further
            // down would come back null.
            list.scrollToPosition(i);
            advance(50);
            View row = list.getLayoutManager().findViewByPosition(i);
            // The whole description must match exactly; the first matching position wins, and
            // after the last one an AssertionError is thrown.
            if (((TextView) row.findViewById(R.id.tv_describe)).getText().toString().equals(content)) {
                return row;
            }
        }
        throw new AssertionError("no row " + content);
    }

    @Test
    public void meetingPageShowsItsPageAndAttachmentsAndConfirmsAttendance() throws Exception {
        signIn("zhangsan", "123456");
        MettingWebActivity page = meeting("301");
        WebView web = ((WebFragment) page.getSupportFragmentManager().findFragmentById(R.id.index_image_webview)).getWebView();
        assertEquals(HttpConstants.MEETING_WEB + "301", shadowOf(web).getLastLoadedUrl());
        assertEquals(2, page.rlAppendix.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.llBtn.getVisibility());
        waitUntil(() -> page.rlAppendix.getChildCount() == 2);
        // Meeting 301 lists two attachments; tapping the second (index 1) must hand its file
        // address to the system as an ACTION_VIEW intent.
        page.rlAppendix.getChildAt(1).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://party-api.example/files/doc/list-301.pdf", view.getDataString());
        // Confirming attendance takes a tap plus the dialog's ok; the page then closes, toasts,
        // and records the user in the meeting's attend map.
        click(page, R.id.tv_come);
        confirmOk();
        waitUntil(page::isFinishing);
        assertEquals("确认参会成功", lastToast());
        // attend maps a user name to a number: confirming stores 1, the scan sign-in in the next
        // test stores 3, and no entry reads as 0.
        assertEquals(1, num(((Map<?, ?>) row("meetings", 301).get("attend")).get("zhangsan")));
        // A fresh launch of the same meeting hides the button bar once attendance is recorded.
        assertEquals(View.GONE, meeting("301").llBtn.getVisibility());
    }

    @Test
    public void signingInScansTheMeetingCode() throws Exception {
        signIn("zhangsan", "123456");
        MettingWebActivity page = meeting("304");
        click(page, R.id.tv_singin);
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is Base64 of a JSON object naming meeting 304 and a type, the form the
        // page accepts as a sign-in code.
        Intent code = new Intent().putExtra("SCAN_RESULT", Base64.encode("{\"nId\":\"304\",\"type\":\"1\"}".getBytes("UTF-8")));
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, code);
        waitUntil(() -> "签到成功".equals(lastToast()));
        assertEquals(3, num(((Map<?, ?>) row("meetings", 304).get("attend")).get("zhangsan")));
    }

    @Test
    public void aCodeThatIsNoMeetingCodeSignsNothingIn() throws Exception {
        signIn("zhangsan", "123456");
        MettingWebActivity page = meeting("304");
        // Two codes that must both be refused: a plain web address that is not Base64 JSON, and
        // Base64 of the JSON literal null, which decodes but gives no object.
        for (String code : new String[]{"https://example.com/?id=304", Base64.encode("null".getBytes("UTF-8"))}) {
            click(page, R.id.tv_singin);
            Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
            shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
            // A fixed wait is used here because the same toast text repeats, so waiting on it
            // would succeed at once on the second pass.
            advance(500);
            assertEquals("签到二维码无效", lastToast());
        }
        assertEquals(0, num(((Map<?, ?>) row("meetings", 304).get("attend")).get("zhangsan")));
    }

    @Test
    public void leaveAskedOnTheMeetingPageReachesTheApproverWhoAgrees() throws Exception {
        signIn("lisi", "123456");
        MettingWebActivity page = meeting("304");
        // The leave button starts LeaveActivity, which is launched here from the intent the page
        // started.
        click(page, R.id.tv_leave);
        LeaveActivity leave = launch(LeaveActivity.class, nextStarted());
        click(leave, R.id.topbar_right_text);
        // An empty reason is refused locally before anything reaches the server.
        assertEquals("请输入请假原因", lastToast());
        leave.etText.setText("外出学习");
        advance(500);
        click(leave, R.id.topbar_right_text);
        waitUntil(leave::isFinishing);
        assertEquals("请假申请已提交", lastToast());
        // Submitting the leave also closes the meeting page behind it.
        assertTrue(page.isFinishing());

        signIn("zhangsan", "123456");
        // The approver's to-do list now has seven rows, one of them lisi's new request; after
        // approval the request moves to the done list of five rows.
        MyMessageActivity mine = myMessages(false, 7);
        rowWith(mine.rvMessage, "李四申请“专题党课：不忘初心”请假").performClick();
        LeaveAuditingActivity audit = launch(LeaveAuditingActivity.class, nextStarted());
        waitUntil(() -> "外出学习".equals(audit.tvDescribe.getText().toString()));
        assertEquals("李四", audit.tvName.getText().toString());
        click(audit, R.id.tv_agree);
        confirmOk();
        waitUntil(audit::isFinishing);
        assertEquals("审核成功", lastToast());
        // The request just made is the last row of leaves; agreeing stores nStatus 1, while the
        // next test shows disagreeing stores 2.
        assertEquals(1, num(StubServer.table("leaves").get(StubServer.table("leaves").size() - 1).get("nStatus")));
        rowWith(myMessages(true, 5).rvMessage, "李四申请“专题党课：不忘初心”请假");
    }

    @Test
    public void aLeaveIsDisagreedAndAnAuditAgreedOnce() throws Exception {
        signIn("zhangsan", "123456");
        // Opens leave 401's audit directly through the nID extra, without going through the
        // message list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveAuditingActivity.class).putExtra("nID", "401");
        LeaveAuditingActivity leave = launch(LeaveAuditingActivity.class, intent);
        waitUntil(() -> leave.llBottomBtn.getVisibility() == View.VISIBLE);
        click(leave, R.id.tv_disagree);
        confirmOk();
        waitUntil(leave::isFinishing);
        assertEquals(2, num(row("leaves", 401).get("nStatus")));
        // Reopening a decided leave shows the agreed mark and keeps the bottom buttons invisible,
        // so it cannot be decided twice.
        LeaveAuditingActivity again = launch(LeaveAuditingActivity.class, intent);
        waitUntil(() -> again.ivArgee.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, again.llBottomBtn.getVisibility());

        // With leave 401 decided, zhangsan's to-do list holds five rows.
        MyMessageActivity mine = myMessages(false, 5);
        rowWith(mine.rvMessage, "王五的入党申请（支部审核）").performClick();
        AuditingActivity audit = launch(AuditingActivity.class, nextStarted());
        waitUntil(() -> "王五".equals(audit.tvName.getText().toString()));
        click(audit, R.id.tv_agree);
        confirmOk();
        // The toast count is taken before the answer arrives, so exactly one toast must follow it.
        int shown = ShadowToast.shownToastCount();
        waitUntil(audit::isFinishing);
        // Extra time after finishing gives any late callback a chance to post a second toast
        // before counting.
        advance(100);
        assertEquals(1, num(row("audits", 501).get("nStatus")));
        // the agree answer neither runs on into the disagree one nor repeats its toast after the switch
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }
}

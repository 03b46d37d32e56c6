/*
 * Checks the message centre against StubServer data. The Message tab and the index screen show
 * unread counts per module. A module's notice list pages in twenties and can mark everything
 * handled. The to-do box moves a handled leave request from to-do to done. Lists are read by
 * position, so each check first waits until the RecyclerView holds the expected rows plus its
 * footer and has finished layout.
 */
package cn.calvarex.party.bzhyparty.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.dealt.AskForLeaveCheckActivity;
import partyserver.StubServer;

/** The message centre: the Message tab's counts and badge, the index, a module's notices and the to-do box. */
public class MessageCentreTest extends AppTestCase {

    /** A count or label as shown: "" when hidden. */
    private static String shown(View root, int id) {
        TextView view = root.findViewById(id);
        // A hidden view reads as "", so asserting "" covers a hidden count as well as empty text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static MessageNoticeActivity notices(String moduleType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageNoticeActivity.class);
        intent.putExtra(MessageNoticeActivity.INTENT_MODULE_TYPE, moduleType);
        return launch(MessageNoticeActivity.class, intent);
    }

    /** Waits until the list holds n messages and the footer, laid out. */
    private static void waitForRows(RecyclerView list, int n) throws Exception {
        // n + 1 counts the footer row. Requiring children and no pending layout lets
        // findViewByPosition return the laid-out rows.
        waitUntil(() -> list.getAdapter().getItemCount() == n + 1 && list.getChildCount() > 0 && !list.isLayoutRequested());
    }

    private static boolean redDot(RecyclerView list, int position) {
        // findViewByPosition returns null for a position that is not laid out, so callers wait
        // with waitForRows first.
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.viewRedPoint).getVisibility() == View.VISIBLE;
    }

    @Test
    public void messageTabShowsUnreadCountsAndTheBadge() throws Exception {
        signIn("zhangsan", "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.bottom_message_layout);
        View window = main.getWindow().getDecorView();
        waitUntil(() -> !shown(window, R.id.tvMsgWaitCount).isEmpty());
        assertEquals("1", shown(window, R.id.tvMsgSysCount));
        assertEquals("1", shown(window, R.id.tvMsgMeetCount));
        assertEquals("5", shown(window, R.id.tvMsgWaitCount));
        // The total is the sum of the three module counts: 1 + 1 + 5 = 7.
        assertEquals("7", shown(window, R.id.tvMsgTotalCount));
        // Empties what the main screen started on its own, so nextStarted returns the intent from
        // this click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the main screen started on its own
        }
        click(main, R.id.rlMeetingMsg);
        // Meeting messages open the notice list with module type "2". System messages use "1", as
        // notices("1") shows.
        assertEquals("2", nextStarted().getStringExtra(MessageNoticeActivity.INTENT_MODULE_TYPE));
    }

    @Test
    public void theIndexShowsCountsAndOpensTheToDoBox() throws Exception {
        signIn("lisi", "123456");
        MessageIndexActivity index = launch(MessageIndexActivity.class);
        waitUntil(() -> !shown(index.getWindow().getDecorView(), R.id.tvMsgSysCount).isEmpty());
        assertEquals("1", shown(index.getWindow().getDecorView(), R.id.tvMsgSysCount));
        // For this user the to-do count is hidden, so it reads "".
        assertEquals("", shown(index.getWindow().getDecorView(), R.id.tvMsgWaitCount));
        click(index, R.id.rvWaitMsg);
        assertEquals(WaitHandleActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearAllMarksTheModuleHandledAndDropsTheRedDots() throws Exception {
        signIn("zhangsan", "123456");
        MessageNoticeActivity list = notices("1");
        assertEquals("系统消息", list.tvMsgTitle.getText().toString());
        waitForRows(list.rvMeetingNotice, 2);
        // The first message shows a red dot and the second does not, matching their unread and
        // read states.
        assertEquals(true, redDot(list.rvMeetingNotice, 0));
        assertEquals(false, redDot(list.rvMeetingNotice, 1));
        click(list, R.id.ivHandleMsg);
        waitUntil(() -> "已全部标为已处理".equals(lastToast()));
        waitForRows(list.rvMeetingNotice, 2);
        assertEquals(false, redDot(list.rvMeetingNotice, 0));
        // Clear-all sets nMessageStatus of the server's first message to 1.
        assertEquals(1, ((Number) StubServer.table("messages").get(0).get("nMessageStatus")).intValue());
    }

    @Test
    public void noticesComeTwentyAPageUntilAShortPageAndAgainAfterClearAll() throws Exception {
        // 25 copies of the first message with new ids and times, plus the two seeded messages,
        // give 27: a page of 20, then a short page of 7.
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> m = new HashMap<>(StubServer.table("messages").get(0));
            m.put("nId", 1000 + i);
            m.put("createTime", "2023-01-01 00:00:" + (10 + i));
            StubServer.table("messages").add(m);
        }
        signIn("zhangsan", "123456");
        MessageNoticeActivity list = notices("1");
        waitForRows(list.rvMeetingNotice, 20);
        list.rvMeetingNotice.scrollToPosition(20);
        waitForRows(list.rvMeetingNotice, 27);
        list.rvMeetingNotice.scrollToPosition(27);
        // the short page ends the paging: the footer turns from "loading" (2 views) into "no more" (1)
        waitUntil(() -> ((ViewGroup) list.rvMeetingNotice.getLayoutManager().findViewByPosition(27)).getChildCount() == 1);
        // clearing all reloads from the first page, and paging works again
        click(list, R.id.ivHandleMsg);
        waitForRows(list.rvMeetingNotice, 20);
        list.rvMeetingNotice.scrollToPosition(20);
        waitForRows(list.rvMeetingNotice, 27);
    }

    @Test
    public void handlingAToDoMovesItFromToDoToDone() throws Exception {
        signIn("zhangsan", "123456");
        WaitHandleActivity box = launch(WaitHandleActivity.class);
        // Fragment 0 holds the to-do list and fragment 1 the done list, each loaded separately.
        RecyclerView toDo = ((HandleFragment) box.getSupportFragmentManager().getFragments().get(0)).rvMsg;
        RecyclerView done = ((HandleFragment) box.getSupportFragmentManager().getFragments().get(1)).rvMsg;
        waitForRows(toDo, 5);
        waitForRows(done, 1);
        click(box, R.id.tvRight);
        assertEquals(1, box.viewPagerMain.getCurrentItem());
        toDo.getLayoutManager().findViewByPosition(0).performClick();
        // The check screen is started for a result. Handing back RESULT_OK below is what makes the
        // box reload.
        Intent next = shadowOf(box).getNextStartedActivityForResult().intent;
        AskForLeaveCheckActivity check = launch(AskForLeaveCheckActivity.class, next);
        // The check screen has loaded once its container holds five detail rows.
        waitUntil(() -> ((ViewGroup) check.findViewById(R.id.llContainer)).getChildCount() == 5);
        click(check, R.id.tvApproval);
        waitUntil(check::isFinishing);
        assertEquals("审核成功", lastToast());
        assertEquals(1, ((Number) StubServer.table("leaves").get(0).get("nStatus")).intValue());
        shadowOf(box).receiveResult(next, Activity.RESULT_OK, new Intent());
        waitForRows(toDo, 4);
        // The handled request moves over: to-do goes from 5 to 4 and done from 1 to 2.
        waitForRows(done, 2);
    }
}

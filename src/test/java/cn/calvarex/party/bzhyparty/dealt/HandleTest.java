/*
 * Checks how MessageHandleFilter routes a to-do message and what each handling screen does on
 * approve or reject. A message row is read from StubServer's "messages" table and sent through
 * Gson into a MessageEntity. The filter then builds an intent from it, and the activity named in
 * that intent is launched. Tests click approve or reject and then read the changed server rows
 * back through row(). Rows returned by StubServer.table are live objects, so reading them after an
 * action sees the update.
 */
package cn.calvarex.party.bzhyparty.dealt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.fragment.WebFragment;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import partyserver.StubServer;

/** To-do handling: the filter's routing and the screens it opens, on the stand-in's messages. */
public class HandleTest extends AppTestCase {

    /**
     * Compares values as strings, so numbers of any boxed type and their text form match; for
     * example, 724 and 724L both become "724". The first match wins, and no match throws an
     * AssertionError naming the table, key and value.
     */
    private static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> m : StubServer.table(table)) {
            if (String.valueOf(m.get(key)).equals(String.valueOf(value))) {
                return m;
            }
        }
        throw new AssertionError(table + " has no " + key + "=" + value);
    }

    private static int num(Object value) {
        // Casting to Number accepts whatever numeric type the server stored.
        return ((Number) value).intValue();
    }

    /** The stand-in's message as the message lists parse it. */
    private static MessageEntity message(int nId) {
        Gson gson = new Gson();
        // Converting the row to JSON and back gives the same MessageEntity the lists build from a
        // server response.
        return gson.fromJson(gson.toJson(row("messages", "nId", nId)), MessageEntity.class);
    }

    private static Intent route(int nId) {
        return MessageHandleFilter.getHandleMessageIntent(RuntimeEnvironment.getApplication(), message(nId));
    }

    /** Opens the message's handling screen the way the message lists do. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(int nId) throws Exception {
        // Signs in, routes the message, and launches the class named by the intent's component;
        // the unchecked cast requires the caller's T to match that class.
        signIn("zhangsan", "123456");
        Intent intent = route(nId);
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static void reject(String opinion) {
        // Fills and submits whichever dialog was shown last, so the reject dialog must be the most
        // recent one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRejectReason)).setText(opinion);
        dialog.findViewById(R.id.btRejectSubmit).performClick();
    }

    @Test
    public void filterRoutesByMessageType() {
        // Each pair is a message id and the screen it must open; 701 falls through to
        // TempActivity.
        Object[][] cases = {{721, AskForLeaveCheckActivity.class}, {722, AuditDetailActivity.class}, {723, PdfDetailActivity.class},
                {724, StudyPlanExamineActivity.class}, {725, TrainingPlanExamineActivity.class}, {701, TempActivity.class}};
        for (Object[] c : cases) {
            Intent intent = route((Integer) c[0]);
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            // The intent carries the message as JSON under "messageEntity", and it must parse back
            // to the same nId.
            assertEquals(c[0], new Gson().fromJson(intent.getStringExtra("messageEntity"), MessageEntity.class).nId);
        }
    }

    @Test
    public void aLeaveRejectedWithAnOpinionShowsItWhenOpenedAgain() throws Exception {
        AskForLeaveCheckActivity check = open(721);
        waitUntil(() -> check.llContainer.getChildCount() == 5);
        click(check, R.id.tvReject);
        reject("会议重要，请安排好工作参会");
        waitUntil(check::isFinishing);
        // Rejecting sets the linked leave row 401 to status 2.
        assertEquals(2, num(row("leaves", "nId", 401).get("nStatus")));
        // Routing again reads the updated server state, so the new screen shows the rejected
        // state.
        AskForLeaveCheckActivity again = launch(AskForLeaveCheckActivity.class, route(721));
        waitUntil(() -> again.tvHasReject.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.tvApproval.getVisibility());
        assertEquals("会议重要，请安排好工作参会", again.tvRejectOpinion.getText().toString());
    }

    @Test
    public void aRejectWithoutOpinionSendsNothingAndWithOneRejectsTheStudyPlan() throws Exception {
        StudyPlanExamineActivity plan = open(724);
        waitUntil(() -> plan.rvExamine.getAdapter() != null && plan.rvExamine.getAdapter().getItemCount() == 2);
        click(plan, R.id.tvReject);
        // An opinion of blanks only counts as empty, so no request is sent and the approval stays
        // at 0.
        reject("  ");
        advance(500);
        assertEquals("请输入审核意见", lastToast());
        // The approval map is the live server object, so the later read sees the status move from
        // 0 to -1.
        Map<?, ?> approval = (Map<?, ?>) row("learnings", "messageId", 724).get("approval");
        assertEquals(0, num(approval.get("nStatus")));
        reject("请补充专题研讨");
        waitUntil(plan::isFinishing);
        assertEquals(-1, num(approval.get("nStatus")));
        // Rejecting also marks the message itself handled, with status 1.
        assertEquals(1, num(row("messages", "nId", 724).get("nMessageStatus")));
    }

    @Test
    public void aDocumentShowsItsPageAndIsApproved() throws Exception {
        PdfDetailActivity pdf = open(723);
        WebView page = ((WebFragment) pdf.getSupportFragmentManager().findFragmentById(R.id.index_image_webview)).getWebView();
        // The WebFragment loads the message page with the message id as its query.
        waitUntil(() -> (HttpConstants.MESSAGE_HTML + "?messageId=723").equals(shadowOf(page).getLastLoadedUrl()));
        click(pdf, R.id.tvApproval);
        waitUntil(pdf::isFinishing);
        assertEquals("审核成功", lastToast());
        assertEquals(1, num(row("pdfs", "approvalnId", 901).get("approvalStatus")));
    }

    @Test
    public void anApprovalOfADocumentWithoutItsRecordEndsItsLoading() throws Exception {
        // The server state is locked while it is changed, since the app's requests read it on
        // another thread.
        synchronized (StubServer.state()) {
            StubServer.table("pdfs").clear();
        }
        PdfDetailActivity pdf = open(723);
        waitUntil(() -> "审批信息不存在".equals(lastToast()));
        click(pdf, R.id.tvApproval);
        // Without a record, approval still closes the loading dialog, and the screen stays open.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pdf.isFinishing());
    }

    @Test
    public void aGrowthAuditShowsItsRowsAndIsRejected() throws Exception {
        AuditDetailActivity audit = open(722);
        waitUntil(() -> audit.llContainer.getChildCount() == 4);
        click(audit, R.id.tvReject);
        waitUntil(audit::isFinishing);
        // The growth audit's rejection is stored as auditResult 2.
        assertEquals(2, num(row("growups", "nId", 801).get("auditResult")));
        assertEquals(1, num(row("messages", "nId", 722).get("nMessageStatus")));
    }

    @Test
    public void aTrainingPlanShowsItsGroupsOpensItsPlansAndIsApproved() throws Exception {
        TrainingPlanExamineActivity plan = open(725);
        waitUntil(() -> "第一党支部".equals(plan.tvGroupName.getText().toString()));
        // The group header's count of 3 matches the three rows the detail screen shows later.
        assertEquals("3", plan.tvPlanCount.getText().toString());
        click(plan, R.id.rlGroupTitle);
        Intent next = nextStarted();
        // The tapped group's number travels in the INTNET_GROUP_NO extra.
        assertEquals("G001", next.getStringExtra(TrainingPlanExamineDetailActivity.INTNET_GROUP_NO));
        TrainingPlanExamineDetailActivity detail = launch(TrainingPlanExamineDetailActivity.class, next);
        waitUntil(() -> detail.rvExamine.getAdapter() != null);
        assertEquals(3, detail.rvExamine.getAdapter().getItemCount());
        // Approval is clicked on the plan screen, not the detail screen; the approval stored on
        // the plan row moves to 1.
        click(plan, R.id.tvApproval);
        waitUntil(plan::isFinishing);
        assertEquals(1, num(((Map<?, ?>) row("trainingPlans", "messageId", 725).get("approval")).get("nStatus")));
    }

    @Test
    public void leaveForAMeetingOpensWhenStartedAndNeedsAReason() throws Exception {
        signIn("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingTrainingAskForLeaveActivity.class);
        // The meeting detail is fetched through HttpDataService in the test, and its inner
        // "result" object is passed as a JSON string.
        intent.putExtra(MeetingTrainingAskForLeaveActivity.INTENT_RESULT_DATA,
                HttpDataService.getMeetingMsgDetail("711", "meeting").get("result").optJSONObject("result").toString());
        intent.putExtra(MeetingTrainingAskForLeaveActivity.INTENT_MODELES, "meeting");
        MeetingTrainingAskForLeaveActivity leave = launch(MeetingTrainingAskForLeaveActivity.class, intent);
        // The screen builds two rows from that detail as soon as it opens.
        assertEquals(2, leave.llContainer.getChildCount());
        click(leave, R.id.btSubmitLeave);
        assertEquals("请输入请假原因", lastToast());
        leave.etLeaveReason.setText("外出培训");
        // Lets pending work run before the second tap.
        advance(500);
        click(leave, R.id.btSubmitLeave);
        waitUntil(leave::isFinishing);
        assertEquals("请假成功", lastToast());
        // The newest leave is the last row of the table.
        Map<String, Object> asked = StubServer.table("leaves").get(StubServer.table("leaves").size() - 1);
        assertEquals("zhangsan", asked.get("userId"));
        assertEquals("外出培训", asked.get("vcReason"));
    }

    @Test
    public void aMessageWithoutHandlingScreenShowsAsItCame() throws Exception {
        TempActivity temp = open(701);
        assertTrue(((TextView) temp.findViewById(R.id.tvTemp)).getText().toString().contains("系统升级通知"));
    }
}

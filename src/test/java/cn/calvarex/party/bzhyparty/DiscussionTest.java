/*
 * Drives the democratic review screens against StubServer's seeded users and topics. Each test
 * signs in and opens a topic from the list. It picks a person in the dialog the topic shows, types
 * scores into the rows and submits. It then checks the toast, the screen state and the grades
 * StubServer stored. topic, pick, score and submit are meant to be called in that order.
 */
package cn.calvarex.party.bzhyparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.util.Map;

import cn.calvarex.party.bzhyparty.activity.DiscussedActivity;
import cn.calvarex.party.bzhyparty.activity.DiscussedListActivity;
import cn.calvarex.party.bzhyparty.activity.DiscussionActivity;
import cn.calvarex.party.bzhyparty.activity.DiscussionListActivity;
import cn.calvarex.party.bzhyparty.bean.MineInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import partyserver.StubServer;

/** Democratic review: scoring others (the review list) and the ratings I got (from the Mine tab). */
public class DiscussionTest extends AppTestCase {

    /** Opens the n-th review topic of the list, with its person picker showing. */
    private static DiscussionActivity topic(int n) throws Exception {
        DiscussionListActivity list = launch(DiscussionListActivity.class);
        // The list fills from a background load, so its adapter is null until that load is
        // handled.
        waitUntil(() -> list.listView.getAdapter() != null);
        list.listView.getAdapter().getView(n, null, list.listView).performClick();
        // Robolectric records the started intent but does not launch it, so the test launches the
        // next started intent itself.
        return launch(DiscussionActivity.class, nextStarted());
    }

    /** Picks a person in the picker the screen shows, returning the picker's line for them. */
    private static String pick(int person) {
        // The latest alert dialog is the person picker the topic screen shows.
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The line is read before clicking, so callers can check its text, for example the "(已评)"
        // suffix.
        String line = picker.getItems()[person].toString();
        picker.clickOnItem(person);
        return line;
    }

    private static EditText score(DiscussionActivity screen, int choice) {
        ListView rows = screen.listView;
        // A fresh row view from the adapter shows what the adapter binds, not what a visible row
        // holds. Reading it checks that scores survive re-binding.
        return rows.getAdapter().getView(choice, null, rows).findViewById(R.id.discussion_item_score);
    }

    private static void submit(DiscussionActivity screen) {
        click(screen, R.id.discussion_submit);
        // Lets work posted by the submit click run.
        advance(10);
    }

    @Test
    public void scoreAReviewAndSeeItRated() throws Exception {
        signIn("zhangsan", "123456");
        DiscussionActivity screen = topic(0);
        // zhangsan's first person for topic 0 in the seed data is 李四.
        assertEquals("李四", pick(0));
        score(screen, 0).setText("28");
        score(screen, 1).setText("35");
        score(screen, 2).setText("38");
        submit(screen);
        waitUntil(() -> "评议成功".equals(lastToast()));
        assertTrue(screen.isFinishing());
        Map<?, ?> grades = (Map<?, ?>) ((Map<?, ?>) StubServer.table("discussions").get(0).get("grades")).get("zhangsan");
        // Grades are stored per rater and then per the picked person's key, mapping choice id to
        // score. The 35 typed for choice 2 comes back as 30, showing the cap on that choice.
        assertEquals("{1=28, 2=30, 3=38}", grades.get("13800000002").toString());

        DiscussionActivity again = topic(0);
        // Reopening marks the scored person "(已评)", shows the stored score, and hides submit.
        assertTrue(pick(0).endsWith("(已评)"));
        assertEquals("30", score(again, 1).getText().toString());
        assertEquals(View.GONE, again.submitButton.getVisibility());
    }

    /** Scores are capped and show again when their row is bound anew (scrolled off and back). */
    @Test
    public void scoresAreCappedAllChoicesNeededAndClosedReviewsTakeNone() throws Exception {
        signIn("zhangsan", "123456");
        DiscussionActivity screen = topic(0);
        pick(1);
        EditText first = score(screen, 0);
        first.setText("99");
        // The cap acts while typing: 99 becomes 30 in the field at once.
        assertEquals("30", first.getText().toString());
        assertEquals("30", score(screen, 0).getText().toString());
        // Only one choice has a score, so the submit is refused with a toast and no grade is
        // stored for zhangsan.
        submit(screen);
        assertEquals("请完成所有选项再提交", lastToast());
        assertTrue(!((Map<?, ?>) StubServer.table("discussions").get(0).get("grades")).containsKey("zhangsan"));

        signIn("lisi", "123456");
        DiscussionActivity closed = topic(1);
        pick(0);
        // For lisi, topic 1 does not offer the submit button at all.
        assertEquals(View.GONE, closed.submitButton.getVisibility());
    }

    @Test
    public void myRatingsShowTheScoresIGot() throws Exception {
        signIn("zhangsan", "123456");
        // Builds the discussions list from the server's "my info" and passes it as an extra, the
        // way the Mine tab opens this list.
        MineInfo mine = new Gson().fromJson(HttpDataService.getAllMyInfo().get("result").toString(), MineInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussedListActivity.class);
        intent.putExtra("discussedList", (Serializable) mine.getDiscussions());
        ListView rows = launch(DiscussedListActivity.class, intent).listView;
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("2024年度民主评议党员", ((TextView) row.findViewById(R.id.discussion_list_item_user_id)).getText().toString());
        // 93 is the total score the seed data gives zhangsan for that review.
        assertEquals("93", ((TextView) row.findViewById(R.id.discussion_list_item_score)).getText().toString());
        row.performClick();
        DiscussedActivity detail = launch(DiscussedActivity.class, nextStarted());
        View first = detail.listView.getAdapter().getView(0, null, detail.listView);
        // A row title is the item name, three spaces, and the item's maximum in parentheses.
        assertEquals("政治素质   (30分)", ((TextView) first.findViewById(R.id.discussion_item_title)).getText().toString());
        assertEquals("28", ((TextView) first.findViewById(R.id.discussion_item_score)).getText().toString());
        assertEquals(View.GONE, detail.submitButton.getVisibility());
    }
}

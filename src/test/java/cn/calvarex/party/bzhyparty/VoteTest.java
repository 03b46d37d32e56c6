/*
 * Covers voting through two entry points. VoteIndexActivity's RecyclerView leads to a detail page
 * whose web view loads topic 1401. VoteListActivity, opened with the "voted" extra, lists topics
 * whose rows open VoteActivity. voteList, open and title work by building row views straight from
 * the adapter. The tests check both the screens and StubServer's "votes" table, so they depend on
 * that table's rows and their order.
 */
package cn.calvarex.party.bzhyparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.calvarex.party.bzhyparty.activity.VoteActivity;
import cn.calvarex.party.bzhyparty.activity.VoteListActivity;
import cn.calvarex.party.bzhyparty.fragment.WebFragment;
import cn.calvarex.party.bzhyparty.vote.VoteDetailActivity;
import cn.calvarex.party.bzhyparty.vote.VoteIndexActivity;
import partyserver.StubServer;

/** Votes: the elections page (home template 7) and the vote topics with "my votes" (Mine tab). */
public class VoteTest extends AppTestCase {

    /** The vote list; the Mine tab opens it with voted = true. */
    private static ListView voteList(boolean voted) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteListActivity.class);
        intent.putExtra("voted", voted);
        VoteListActivity list = launch(VoteListActivity.class, intent);
        // The adapter is only set once the list load answers, so without this wait callers would
        // read an empty or missing list.
        waitUntil(() -> list.voteListView.getAdapter() != null);
        return list.voteListView;
    }

    private static VoteActivity open(ListView rows, int n) throws Exception {
        rows.getAdapter().getView(n, null, rows).performClick();
        return launch(VoteActivity.class, nextStarted());
    }

    private static String title(ListView rows, int n) {
        // Builds a fresh row view for position n, so the title is whatever the adapter would show
        // there, whether or not that row is on screen.
        return ((TextView) rows.getAdapter().getView(n, null, rows).findViewById(R.id.vote_list_item_title)).getText().toString();
    }

    @Test
    public void electionsOpenTheVotePageOfATopic() throws Exception {
        signIn("zhangsan", "123456");
        VoteIndexActivity index = launch(VoteIndexActivity.class);
        RecyclerView rows = index.findViewById(R.id.rvVoteIndex);
        // A RecyclerView only creates holders for rows it has laid out, so waiting for position 2
        // makes sure the first three rows exist before their views are read.
        waitUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals("已完成", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvStatus)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        // The default of 0 makes a missing extra fail this check instead of throwing.
        assertEquals(1401, next.getIntExtra(VoteDetailActivity.INTENT_TOPIC_ID, 0));
        VoteDetailActivity detail = launch(VoteDetailActivity.class, next);
        WebFragment web = (WebFragment) detail.getSupportFragmentManager().findFragmentById(R.id.index_image_webview);
        assertTrue(web.getWebView().getUrl().endsWith("excellent/excellentMain.do?nTopicId=1401"));
    }

    @Test
    public void voteAndSeeItInMyVotes() throws Exception {
        signIn("zhangsan", "123456");
        VoteActivity vote = open(voteList(false), 0);
        assertEquals("支部书记候选人推选", vote.voteTitleText.getText().toString());
        // Checks the second radio button by its own id; in this data the server then records that
        // choice as "2" for the user.
        vote.radioGroup.check(vote.radioGroup.getChildAt(1).getId());
        click(vote, R.id.vote_submit);
        waitUntil(() -> "投票成功".equals(lastToast()));
        assertEquals("2", ((Map<?, ?>) StubServer.table("votes").get(0).get("votes")).get("zhangsan"));
        ListView mine = voteList(true);
        // After the vote, the voted list has two rows, and the topic just voted on is at position
        // 0.
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals("支部书记候选人推选", title(mine, 0));
    }

    @Test
    public void myVotesListOnlyVotedTopicsShownAsCast() throws Exception {
        signIn("zhangsan", "123456");
        ListView mine = voteList(true);
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("组织生活会时间", title(mine, 0));
        VoteActivity cast = open(mine, 0);
        CheckBox first = (CheckBox) cast.checkGroup.getChildAt(0);
        // A vote already cast shows its option checked and locked, leaves the others unchecked and
        // hides the submit button, so it cannot be sent again.
        assertTrue(first.isChecked() && !first.isEnabled());
        assertTrue(!((CheckBox) cast.checkGroup.getChildAt(1)).isChecked());
        assertEquals(View.GONE, cast.submitButton.getVisibility());
    }
}

/*
 * Drives the opinion screens end to end against StubServer. topic opens the opinion list and taps
 * a row, returning the Intent that tap starts. editor opens the writing page for a topic id, types
 * the text and taps submit. suggestions reads back what the "opinions" table stored for a topic.
 * The tests chain these helpers, so list row n and table entry n are taken to be the same topic,
 * with row 0 carrying nId "1101".
 */
package cn.calvarex.party.bzhyparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.calvarex.party.bzhyparty.activity.OpinionEditActivity;
import cn.calvarex.party.bzhyparty.activity.OpinionItemActivity;
import cn.calvarex.party.bzhyparty.activity.OpinionListActivity;
import cn.calvarex.party.bzhyparty.activity.PublishSuggestionActivity;
import partyserver.StubServer;

/** Opinions: the topics (home template 4), a topic, writing an opinion; the suggestion page. */
public class OpinionTest extends AppTestCase {

    /** Taps the n-th topic of the opinion list and returns the Intent it starts. */
    private static Intent topic(int n) throws Exception {
        OpinionListActivity list = launch(OpinionListActivity.class);
        // The list has no adapter until the topic load has answered, so reading rows before this
        // wait would call getView on null.
        waitUntil(() -> list.listView.getAdapter() != null);
        ListView rows = list.listView;
        // Builds the row view for position n straight from the adapter instead of going through
        // layout, so the click works whether or not that row is on screen.
        rows.getAdapter().getView(n, null, rows).performClick();
        return nextStarted();
    }

    private static OpinionEditActivity editor(String nId, String text) {
        OpinionEditActivity edit = launch(OpinionEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpinionEditActivity.class).putExtra("nId", nId));
        ((EditText) edit.findViewById(R.id.et_opinion)).setText(text);
        click(edit, R.id.tv_enter);
        return edit;
    }

    private static Map<?, ?> suggestions(int topic) {
        // Gives null while the topic has no "suggestions" entry yet, which is what
        // anEmptyOpinionIsNotSent checks for.
        return (Map<?, ?>) StubServer.table("opinions").get(topic).get("suggestions");
    }

    @Test
    public void submitAnOpinionAndSeeItListed() throws Exception {
        signIn("zhangsan", "123456");
        OpinionItemActivity item = launch(OpinionItemActivity.class, topic(0));
        click(item, R.id.topbar_right_img);
        Intent edit = nextStarted();
        // Topic row 0 passes nId "1101" on to the editor, the same id anEmptyOpinionIsNotSent
        // types in directly.
        assertEquals("1101", edit.getStringExtra("nId"));
        OpinionEditActivity editor = editor(edit.getStringExtra("nId"), "建议每月开展一次主题党日");
        waitUntil(() -> "提交成功".equals(lastToast()));
        assertTrue(editor.isFinishing());
        assertEquals("建议每月开展一次主题党日", suggestions(0).get("zhangsan"));
        // Reopening the list after the submit shows that the "已提交" status comes from a fresh
        // server read, not from the editor.
        assertEquals("已提交", topic(0).getStringExtra("status"));
    }

    @Test
    public void createButtonOnlyWhileTheTopicIsOpen() throws Exception {
        signIn("zhangsan", "123456");
        assertEquals(View.VISIBLE, launch(OpinionItemActivity.class, topic(0)).findViewById(R.id.topbar_right_img).getVisibility());
        for (int n = 1; n <= 2; n++) {
            OpinionItemActivity item = launch(OpinionItemActivity.class, topic(n));
            assertEquals(View.GONE, item.findViewById(R.id.topbar_right_img).getVisibility());
            // Even a tap on the hidden button must start nothing; advancing the clock first lets
            // any start it posted surface before the null check.
            click(item, R.id.topbar_right_img);
            advance(10);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void anEmptyOpinionIsNotSent() throws Exception {
        signIn("zhangsan", "123456");
        OpinionEditActivity editor = editor("1101", "   ");
        assertEquals("请输入内容", lastToast());
        // Advancing 500 ms shows that the editor stays open, not merely that it had not closed yet
        // when the toast appeared.
        advance(500);
        assertFalse(editor.isFinishing());
        assertNull(suggestions(0));
    }

    @Test
    public void publishSuggestionOpensWhenStarted() {
        PublishSuggestionActivity page = launch(PublishSuggestionActivity.class);
        assertFalse(page.isFinishing());
        // A single child under the content frame means the page inflated its layout.
        assertEquals(1, ((ViewGroup) page.findViewById(android.R.id.content)).getChildCount());
    }
}

/*
 * Robolectric tests of the training-evaluation screens against StubServer's trainings table.
 * openIndex signs in and waits for the two-row list. openRow taps a row, keeps the started Intent
 * in request, launches MineTrainingDetailActivity and waits for its widgets. answers reads back
 * what the server stored. One test fills and submits a form, returns the result to the list so it
 * reloads, and then opens the read-only view. The others cover an unanswered multiple choice, the
 * widgets' answer strings built without a server, and an unknown training id.
 */
package cn.calvarex.party.bzhyparty.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.training.entity.GetTopicAndAnswerResponse;
import cn.calvarex.party.bzhyparty.training.entity.TopicAnswerItemData;
import cn.calvarex.party.bzhyparty.training.widget.MultiChoiceContainer;
import cn.calvarex.party.bzhyparty.training.widget.SingleChoiceSingleItem;
import cn.calvarex.party.bzhyparty.training.widget.TrainingResultSinglItem;
import partyserver.StubServer;

/** Training evaluations from the Mine tab: the list, the form and its checks, the read-only view. */
public class TrainingEvaluationTest extends AppTestCase {

    private static TrainingIndexActivity openIndex() throws Exception {
        signIn("zhangsan", "123456");
        TrainingIndexActivity index = launch(TrainingIndexActivity.class);
        // Both the count of 2 and a bound view for row 1 are needed, because button() reads row
        // views by position and fails on a row that is not laid out yet.
        waitUntil(() -> index.rvTrainingIndex.getAdapter().getItemCount() == 2 && row(index, 1) != null);
        return index;
    }

    private static View row(TrainingIndexActivity index, int position) {
        RecyclerView.ViewHolder holder = index.rvTrainingIndex.findViewHolderForAdapterPosition(position);
        // A position with no laid-out view has no holder, which gives null here.
        return holder == null ? null : holder.itemView;
    }

    private static String button(TrainingIndexActivity index, int position) {
        return ((TextView) row(index, position).findViewById(R.id.btHandle)).getText().toString();
    }

    /**
     * Set by each openRow call and read in the first test to return the form's result as the
     * answer to that same Intent. A second openRow overwrites it.
     */
    private Intent request;

    /** Taps a row and opens the detail screen with the Intent the list built. */
    private MineTrainingDetailActivity openRow(TrainingIndexActivity index, int position) throws Exception {
        row(index, position).performClick();
        request = nextStarted();
        MineTrainingDetailActivity detail = launch(MineTrainingDetailActivity.class, request);
        waitUntil(() -> detail.llContainer.getChildCount() > 0);
        return detail;
    }

    /**
     * Only direct children are checked, in layout order, so widgets nested inside another child
     * are not found.
     */
    private static <T extends View> List<T> children(ViewGroup parent, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                out.add(type.cast(parent.getChildAt(i)));
            }
        }
        return out;
    }

    private static Map<?, ?> answers(int trainingId, String user) {
        // Reads under the lock of StubServer.state(), so the scan does not interleave with code
        // synchronized on that object. Gives the user's answers keyed by topic id text such as
        // "3101", or null if that training has none or does not exist.
        synchronized (StubServer.state()) {
            for (Map<String, Object> t : StubServer.table("trainings")) {
                if (((Number) t.get("nTrainingId")).intValue() == trainingId) {
                    Object answers = t.get("answers");
                    return answers == null ? null : (Map<?, ?>) ((Map<?, ?>) answers).get(user);
                }
            }
        }
        return null;
    }

    @Test
    public void fillsAndSubmitsThenSeesItReadOnly() throws Exception {
        TrainingIndexActivity index = openIndex();
        assertEquals("写点评", button(index, 0));
        assertEquals("查看点评", button(index, 1));

        MineTrainingDetailActivity form = openRow(index, 0);
        ViewGroup c = form.llContainer;
        List<SingleChoiceSingleItem> singles = children(c, SingleChoiceSingleItem.class);
        // Only the first single choice is tapped. Topic 3102 keeps its default, the third option,
        // and is saved as 非常满意.
        assertEquals(2, singles.size());
        singles.get(0).findViewById(R.id.rbSatisfied).performClick();
        MultiChoiceContainer multi = children(c, MultiChoiceContainer.class).get(0);
        ViewGroup options = multi.findViewById(R.id.llContainer);
        options.getChildAt(0).performClick();
        // Options 0 and 2 plus the other text are saved as 理论水平,多交流: the text is trimmed and
        // joined with a comma, and option 2's own label is not included.
        options.getChildAt(2).performClick();
        ((EditText) multi.findViewById(R.id.etOther)).setText(" 多交流 ");
        // The first EditText among the direct children is the open answer, saved trimmed.
        children(c, EditText.class).get(0).setText("  课时再长些 ");
        // The submit button is the container's last child.
        View submit = c.getChildAt(c.getChildCount() - 1);
        assertTrue(submit instanceof Button);
        submit.performClick();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", lastToast());
        Map<?, ?> saved = answers(31, "zhangsan");
        assertEquals("满意", saved.get("3101"));
        assertEquals("非常满意", saved.get("3102"));
        assertEquals("理论水平,多交流", saved.get("3103"));
        assertEquals("课时再长些", saved.get("3104"));

        // The finished evaluation reloads the list, which now offers the read-only view.
        shadowOf(index).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> row(index, 0) != null && "查看点评".equals(button(index, 0)));
        assertEquals(2, index.rvTrainingIndex.getAdapter().getItemCount());

        MineTrainingDetailActivity view = openRow(index, 0);
        List<TrainingResultSinglItem> rows = children(view.llContainer, TrainingResultSinglItem.class);
        // Five rows: one for each single choice, one for the chosen option, one for the other text
        // with its result hidden, and one for the open answer. No submit button remains.
        assertEquals(5, rows.size());
        assertEquals("课程内容", text(rows.get(0), R.id.tvTrainingContent));
        assertEquals("满意", text(rows.get(0), R.id.tvTrainingResult));
        assertEquals("理论水平", text(rows.get(2), R.id.tvTrainingContent));
        assertEquals("多交流", text(rows.get(3), R.id.tvTrainingContent));
        assertEquals(View.GONE, rows.get(3).findViewById(R.id.tvTrainingResult).getVisibility());
        assertEquals("课时再长些", text(rows.get(4), R.id.tvTrainingContent));
        assertTrue(children(view.llContainer, Button.class).isEmpty());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void refusesAnUnansweredMultipleChoice() throws Exception {
        MineTrainingDetailActivity form = openRow(openIndex(), 0);
        ViewGroup c = form.llContainer;
        // Submitting with nothing chosen is refused at the multiple choice. The form stays open
        // and the server stores no answers.
        c.getChildAt(c.getChildCount() - 1).performClick();
        advance(500);
        assertEquals("请至少选中一项", lastToast());
        assertFalse(form.isFinishing());
        assertNull(answers(31, "zhangsan"));
    }

    @Test
    public void widgetsGiveTheirAnswerStrings() {
        Activity a = launch(Activity.class);
        // A topic with id 7 and three options is built by hand, so the widgets are tested without
        // the server.
        GetTopicAndAnswerResponse.TopicItemData topic = new GetTopicAndAnswerResponse.TopicItemData();
        topic.nId = 7;
        for (String s : new String[]{"不满意", "满意", "其他（请填写）"}) {
            GetTopicAndAnswerResponse.ContentItemData item = new GetTopicAndAnswerResponse.ContentItemData();
            item.vcContent = s;
            topic.contentList.add(item);
        }

        // Single choice: the third option until a button is tapped.
        SingleChoiceSingleItem single = new SingleChoiceSingleItem(a).setChoices(topic.contentList).setAnswerId(7);
        assertEquals("其他（请填写）", single.getAnswer().vcAnswer);
        single.findViewById(R.id.rbDissatisfied).performClick();
        TopicAnswerItemData answer = single.getAnswer();
        assertEquals("不满意", answer.vcAnswer);
        assertEquals(1, answer.nType);
        assertEquals(7, answer.nId);

        // Multiple choice: "other" text only with the last option; its blank text is left out.
        MultiChoiceContainer multi = new MultiChoiceContainer(a).fillDatas(topic);
        ViewGroup options = multi.findViewById(R.id.llContainer);
        EditText other = multi.findViewById(R.id.etOther);
        assertFalse(multi.hasChecked());
        // With nothing checked, the answer is the empty string.
        assertEquals("", multi.getAnswer().vcAnswer);
        options.getChildAt(1).performClick();
        assertFalse(other.isEnabled());
        // Checking the last option enables the other field and asks for its text with a toast.
        // Unchecking it below disables the field and drops the text again.
        options.getChildAt(2).performClick();
        assertTrue(other.isEnabled());
        assertEquals("满意", multi.getAnswer().vcAnswer);
        assertEquals("请填写其他中内容", lastToast());
        other.setText("自学");
        assertEquals("满意,自学", multi.getAnswer().vcAnswer);
        options.getChildAt(2).performClick();
        assertFalse(other.isEnabled());
        assertEquals("满意", multi.getAnswer().vcAnswer);
        assertEquals(2, multi.getAnswer().nType);
    }

    @Test
    public void unknownTrainingShowsTheServerMessage() throws Exception {
        signIn("zhangsan", "123456");
        // Training 99 is not in the server's table. The extra is the list item's JSON, with
        // isComment 0 asking for the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineTrainingDetailActivity.class)
                .putExtra(MineTrainingDetailActivity.INTENT_MINE_TRAINING_ITEM, "{\"nTrainingId\":99,\"isComment\":0}");
        MineTrainingDetailActivity form = launch(MineTrainingDetailActivity.class, intent);
        waitUntil(() -> "培训不存在".equals(lastToast()));
        // After the server's error message, no widgets are built.
        assertEquals(0, form.llContainer.getChildCount());
    }
}

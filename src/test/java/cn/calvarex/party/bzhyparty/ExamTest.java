/*
 * Exercises the exam screens against StubServer's seeded exams for zhangsan. The helpers open the
 * exam list and tap a row, then launch each started intent by hand, since Robolectric only records
 * them. They answer questions on the pager and open the answer card. Tests check button labels,
 * card colours, intent extras, and the answers and states StubServer stores. Some steps change
 * server state directly through HttpDataService so a screen's reload on return can be checked.
 * leaveAndReturn drives a screen's lifecycle through that return.
 */
package cn.calvarex.party.bzhyparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.calvarex.party.bzhyparty.activity.AnswerActivity;
import cn.calvarex.party.bzhyparty.activity.AnswerSheetActivity;
import cn.calvarex.party.bzhyparty.activity.ExamActivity;
import cn.calvarex.party.bzhyparty.activity.ExamListActivity;
import cn.calvarex.party.bzhyparty.activity.ExamResultActivity;
import cn.calvarex.party.bzhyparty.activity.ExamResultListActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.bean.ExamQuestionAnswered;
import cn.calvarex.party.bzhyparty.bean.ExamTopic;
import cn.calvarex.party.bzhyparty.bean.MineInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import partyserver.StubServer;

/** Exams: the list, the summary, answering, the answer card, the result and "my answers". */
public class ExamTest extends AppTestCase {

    /**
     * The card's colour for answered cells while answering, and for right answers once finished.
     * Wrong answers are red and unanswered ones gray.
     */
    private static final int GREEN = Color.parseColor("#00a73b");

    /** The exam list as home template 2 (type 2) or the activities list (type 4) opens it. */
    private static ExamListActivity examList(int type) throws Exception {
        // type 2 is the list as home template 2 opens it; type 4 is the activities list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class);
        intent.putExtra("functionType", "在线考试");
        intent.putExtra("type", type);
        ExamListActivity list = launch(ExamListActivity.class, intent);
        waitUntil(() -> list.examListView.getAdapter() != null);
        return list;
    }

    /** Opens the n-th exam of the list, waiting for its detail. */
    private static ExamActivity exam(int n) throws Exception {
        ListView rows = examList(2).examListView;
        rows.getAdapter().getView(n, null, rows).performClick();
        return examScreen(nextStarted());
    }

    private static ExamActivity examScreen(Intent intent) throws Exception {
        ExamActivity exam = launch(ExamActivity.class, intent);
        // The continue button becomes clickable once the exam detail has loaded.
        waitUntil(() -> exam.continueButton.isClickable());
        return exam;
    }

    private static RadioGroup options(AnswerActivity answer, int page) {
        // Takes the pager's child at that index as the view of that page.
        return answer.viewPager.getChildAt(page).findViewById(R.id.answer_item_radio_group);
    }

    private static void choose(AnswerActivity answer, int page, int option) {
        RadioGroup group = options(answer, page);
        // Checks the option by the id of the group's n-th child. Index 1 is the second option, B.
        group.check(group.getChildAt(option).getId());
    }

    /** Answers exam 201 (B right, B wrong) and opens its answer card. */
    private static AnswerSheetActivity answerExam201(AnswerActivity[] answering) throws Exception {
        // Answers the first listed exam, 201: B on question 1 (right) and B on question 2 (wrong).
        // The top bar's right text opens the answer card.
        click(exam(0), R.id.exam_continue);
        // The array is an out-parameter, so the caller can check later that the answering screen
        // finished.
        AnswerActivity answer = answering[0] = launch(AnswerActivity.class, nextStarted());
        choose(answer, 0, 1);
        click(answer, R.id.answer_next_page);
        choose(answer, 1, 1);
        click(answer, R.id.topbar_right_text);
        return launch(AnswerSheetActivity.class, nextStarted());
    }

    private static TextView cell(AnswerSheetActivity sheet, int n) {
        // The card's grid is inside the first child of the sheet's layout.
        GridView grid = sheet.layout.getChildAt(0).findViewById(R.id.answer_sheet_grid);
        return (TextView) grid.getAdapter().getView(n, null, grid);
    }

    @Test
    public void answerTwoQuestionsAndSubmitShowsTheScore() throws Exception {
        signIn("zhangsan", "123456");
        AnswerActivity[] answer = new AnswerActivity[1];
        AnswerSheetActivity sheet = answerExam201(answer);
        assertEquals("2", sheet.answeredText.getText().toString());
        click(sheet, R.id.ensure);
        Intent result = nextStarted();
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        // One of the two answers is right, giving 50.
        assertEquals("50", launch(ExamResultActivity.class, result).scoreText.getText().toString());
        Map<?, ?> mine = (Map<?, ?>) ((Map<?, ?>) StubServer.table("exams").get(0).get("answers")).get("zhangsan");
        // After submitting, the server holds state 2 for zhangsan's answers to exam 201.
        assertEquals(2, ((Number) mine.get("state")).intValue());
        assertTrue(answer[0].isFinishing() && sheet.isFinishing());
    }

    @Test
    public void examListsOpenAnExamWithItsEndAndAnActivityPage() throws Exception {
        signIn("zhangsan", "123456");
        ListView exams = examList(2).examListView;
        assertEquals(3, exams.getAdapter().getCount());
        exams.getAdapter().getView(0, null, exams).performClick();
        Intent next = nextStarted();
        // The started intent carries the exam's end time as dtEnd and the exam itself as
        // examTopic.
        assertEquals("2030-12-31 23:59:59", next.getStringExtra("dtEnd"));
        assertEquals("2024年党章党规知识测试", ((ExamTopic) next.getSerializableExtra("examTopic")).getVcTitle());

        ListView topics = examList(4).examListView;
        // In the activities list (type 4), the row at position 2 opens a web page for topic 203
        // instead of an exam.
        topics.performItemClick(null, 2, 2);
        Intent page = nextStarted();
        assertEquals(IndexImageWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("getTopics_Content.do?nId=203"));
    }

    @Test
    public void myAnswersOpenTheExamWithItsEnd() throws Exception {
        signIn("zhangsan", "123456");
        MineInfo mine = new Gson().fromJson(HttpDataService.getAllMyInfo().get("result").toString(), MineInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultListActivity.class);
        intent.putExtra("functionType", "我的答题");
        // Builds the list from the palmExam entries of "my info", the way the Mine tab does.
        intent.putExtra("examTopics", (Serializable) mine.getPalmExam());
        ListView rows = launch(ExamResultListActivity.class, intent).listView;
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("廉洁自律准则测试", ((TextView) row.findViewById(R.id.exam_result_list_item_title)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.exam_result_list_item_score)).getText().toString());
        row.performClick();
        Intent next = nextStarted();
        assertEquals("2030-12-31 23:59:59", next.getStringExtra("dtEnd"));
        // An exam opened from my answers is already submitted, so its button reads "查看结果".
        assertEquals("查看结果", examScreen(next).continueButton.getText().toString());
    }

    @Test
    public void examTopicTypeStartsContinuesOrShowsTheResult() throws Exception {
        signIn("zhangsan", "123456");
        assertEquals("开始答题", exam(0).continueButton.getText().toString());
        // Starts exam 201 and saves B for question 2011 directly on the server, so reopening shows
        // "继续答题" with B checked.
        HttpDataService.beginAnswer("201");
        HttpDataService.updateAnswer("201", "2011", "50", "B");
        ExamActivity begun = exam(0);
        assertEquals("继续答题", begun.continueButton.getText().toString());
        click(begun, R.id.exam_continue);
        AnswerActivity again = launch(AnswerActivity.class, nextStarted());
        // Each option's radio button carries its letter as its tag.
        assertEquals("B", options(again, 0).findViewById(options(again, 0).getCheckedRadioButtonId()).getTag().toString());

        // Exam 1 of the list is already finished. Its review shows the true answer C and makes the
        // options unclickable.
        ExamActivity done = exam(1);
        assertEquals("查看结果", done.continueButton.getText().toString());
        click(done, R.id.exam_continue);
        AnswerActivity review = launch(AnswerActivity.class, nextStarted());
        View page = review.viewPager.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.answer_item_answer_layout).getVisibility());
        assertEquals("C", ((TextView) page.findViewById(R.id.answer_item_true_answer)).getText().toString());
        assertTrue(!((RadioButton) options(review, 0).getChildAt(0)).isClickable());
    }

    @Test
    public void answerCardMarksRightWrongAndUnansweredAndJumps() throws Exception {
        signIn("zhangsan", "123456");
        AnswerActivity[] answer = new AnswerActivity[1];
        AnswerSheetActivity sheet = answerExam201(answer);
        // Before submitting, cell 1 is green even though its answer is wrong: while answering,
        // green marks answered.
        assertEquals(GREEN, cell(sheet, 1).getCurrentTextColor());
        click(sheet, R.id.ensure);
        // Takes the result screen's start off the record, so the next nextStarted sees only later
        // starts.
        nextStarted();

        ExamActivity done = exam(0);
        click(done, R.id.exam_continue);
        AnswerActivity review = launch(AnswerActivity.class, nextStarted());
        click(review, R.id.topbar_right_text);
        Intent card = nextStarted();
        AnswerSheetActivity finished = launch(AnswerSheetActivity.class, card);
        // Once finished, the card shows the right answer green and the wrong one red.
        assertEquals(GREEN, cell(finished, 0).getCurrentTextColor());
        assertEquals(Color.RED, cell(finished, 1).getCurrentTextColor());

        GridView grid = finished.layout.getChildAt(0).findViewById(R.id.answer_sheet_grid);
        // Tapping cell 1 sets a result carrying the question id 2012. Handing that result back to
        // the review screen moves its pager to page 1.
        grid.performItemClick(null, 1, 1);
        Intent back = shadowOf(finished).getResultIntent();
        assertEquals(2012, back.getIntExtra("nTopicId", 0));
        shadowOf(review).receiveResult(card, Activity.RESULT_OK, back);
        assertEquals(1, review.viewPager.getCurrentItem());

        // A copy of the card intent marked unfinished, with question 2012's answer cleared, shows
        // that cell gray and counts 1 answered.
        Intent unanswered = new Intent(card).putExtra("examFinish", false);
        @SuppressWarnings("unchecked")
        Map<Integer, ExamQuestionAnswered> map = (Map<Integer, ExamQuestionAnswered>) card.getSerializableExtra("examQuestionAnsweredMap");
        map.get(2012).setVcAnswer(null);
        unanswered.putExtra("examQuestionAnsweredMap", (Serializable) map);
        AnswerSheetActivity partly = launch(AnswerSheetActivity.class, unanswered);
        assertEquals(Color.GRAY, cell(partly, 1).getCurrentTextColor());
        assertEquals("1", partly.answeredText.getText().toString());
    }

    /** The user leaves the screen and comes back to it, and its reload ends. */
    private static void leaveAndReturn(ActivityController<?> screen) throws Exception {
        // A full pass from leaving the screen to coming back, which triggers the screen's reload.
        screen.pause().stop().restart().start().resume();
        // The reload shows a dialog while it runs. Waiting until that dialog is no longer showing
        // means the reload has ended.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The answer the server holds for zhangsan's question of exam 201. */
    private static Object saved(String question) {
        // Reads under the same lock the tests take when they change StubServer's tables.
        synchronized (StubServer.state()) {
            Map<?, ?> mine = (Map<?, ?>) ((Map<?, ?>) StubServer.table("exams").get(0).get("answers")).get("zhangsan");
            return ((Map<?, ?>) mine.get("items")).get(question);
        }
    }

    @Test
    public void theExamButtonActsOnTheStateTheReturnReloads() throws Exception {
        signIn("zhangsan", "123456");
        ListView rows = examList(2).examListView;
        rows.getAdapter().getView(0, null, rows).performClick();
        // The controller is kept so the test can drive this screen's lifecycle for the reloads on
        // return.
        ActivityController<ExamActivity> screen = Robolectric.buildActivity(ExamActivity.class, nextStarted()).setup();
        ExamActivity exam = screen.get();
        waitUntil(() -> exam.continueButton.isClickable());
        click(exam, R.id.exam_continue);
        nextStarted();
        // Saves B on the server behind the screen's back. Only the reload on return can show it.
        HttpDataService.updateAnswer("201", "2011", "50", "B");
        leaveAndReturn(screen);
        assertEquals("继续答题", exam.continueButton.getText().toString());
        click(exam, R.id.exam_continue);
        // Continuing passes the answers reloaded from the server, now holding B for the first
        // question.
        List<?> answered = (List<?>) nextStarted().getSerializableExtra("examQuestionAnsweredList");
        assertNotNull(answered);
        assertEquals("B", ((ExamQuestionAnswered) answered.get(0)).getVcAnswer());

        // Submitting directly on the server turns the button into "查看结果", and it then opens the
        // answers with examFinish true.
        HttpDataService.submitTopics("201");
        leaveAndReturn(screen);
        assertEquals("查看结果", exam.continueButton.getText().toString());
        click(exam, R.id.exam_continue);
        assertTrue(nextStarted().getBooleanExtra("examFinish", false));
    }

    @Test
    public void anAnswerChangedWhileItsSaveIsOnTheWayIsSavedAgain() throws Exception {
        signIn("zhangsan", "123456");
        click(exam(0), R.id.exam_continue);
        AnswerActivity answer = launch(AnswerActivity.class, nextStarted());
        choose(answer, 0, 1);
        click(answer, R.id.answer_next_page);
        long end = System.currentTimeMillis() + 5000;
        // The save runs off the main thread, so the test polls the server for up to 5 s until B
        // arrives.
        while (!"B".equals(saved("2011")) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Changing to C right after B landed must cause another save. The short sleep and advance
        // give that save time to start.
        choose(answer, 0, 2);
        Thread.sleep(300);
        advance(50);
        choose(answer, 1, 1);
        click(answer, R.id.topbar_right_text);
        nextStarted();
        // The server must end with C, not the earlier B.
        assertEquals("C", saved("2011"));
    }

    @Test
    public void theExamListReloadedOnReturnListsEachExamOnce() throws Exception {
        signIn("zhangsan", "123456");
        synchronized (StubServer.state()) {
            List<Map<String, Object>> exams = StubServer.table("exams");
            for (int i = 0; i < 8; i++) {
                // A shallow copy of exam 201 with a new nId (210 to 217), giving 11 exams in all.
                // Nested maps such as its answers stay shared with the original.
                Map<String, Object> more = new LinkedHashMap<>(exams.get(0));
                more.put("nId", 210L + i);
                exams.add(more);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class);
        intent.putExtra("functionType", "在线考试");
        intent.putExtra("type", 2);
        ActivityController<ExamListActivity> screen = Robolectric.buildActivity(ExamListActivity.class, intent).setup();
        ListView rows = screen.get().examListView;
        waitUntil(() -> rows.getAdapter() != null);
        // Scrolling to row 9 and dragging up on the refresh view asks for the next page. The wait
        // until 11 rows shows the first load held fewer.
        rows.setSelection(9);
        advance(100);
        drag(screen.get().findViewById(R.id.x_refresh), -200);
        waitUntil(() -> rows.getAdapter().getCount() == 11);
        leaveAndReturn(screen);
        Set<Integer> ids = new HashSet<>();
        // After the reload on return, every exam id must appear exactly once. A reload that
        // appended to the loaded rows would fail here.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            assertTrue(ids.add(((ExamTopic) rows.getAdapter().getItem(i)).getnId()));
        }
    }
}

/*
 * Covers the exam screens against real Room databases: TransitionActivity's statistics built from
 * exam records, ExamActivity's answering, submitting and exiting, and ExamHistoryActivity's list
 * and clearing. Records and questions are written on a separate thread through bg because the
 * databases reject main-thread queries. UI state is reached by idling the main looper in 20 ms
 * steps. setUp empties the exam records before each test. The question store is not reset, so each
 * exam test stores its own type (T2, T3, T4). startExam checks that exactly that many questions
 * appear.
 */
package com.example.wzcxd2b.study.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.exam.db.ExamDatabase;
import com.example.wzcxd2b.exam.db.ExamRecordDao;
import com.example.wzcxd2b.study.db.AppDatabase;
import com.example.wzcxd2b.study.model.Question;

import model.ExamRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/** The exam jobs: statistics screen, exam with submit/result/exit, and the records list. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private ExamRecordDao dao;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        dao = ExamDatabase.getInstance(context).examRecordDao();
        // Clears every exam record so counts and the latest record start from nothing in each
        // test.
        bg(() -> { dao.deleteAll(); return null; });
    }

    /** Database calls may not run on the main thread (the test's thread). */
    private static <T> T bg(Callable<T> call) throws Exception {
        // Each call runs on a new thread. task.get() blocks until it is done and rethrows a
        // failure wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 250 rounds of 20 ms looper time plus 20 ms real sleep. The final assertTrue
        // reports a condition that never became true.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            settle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void settle() {
        // Moves the looper clock by 20 ms, which runs posted work and any delayed posts that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ExamRecord record(int total, int correct, int wrong, String date) throws Exception {
        ExamRecord r = new ExamRecord();
        r.type = "C1";
        r.totalQuestions = total;
        r.correctCount = correct;
        r.wrongCount = wrong;
        // The score is set equal to the correct count, so a record such as 10/7/3 scores 7.
        r.score = correct;
        r.examDate = date;
        bg(() -> { dao.insert(r); return null; });
        return r;
    }

    private static void clickDialog(int which) {
        // Always the most recent AlertDialog. After a click opens a new dialog, later calls act on
        // the new one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        // Settling after the click lets the work started by the button run before the next check.
        settle();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void transitionShowsStatisticsAndOpensExamAndHistory() throws Exception {
        // Two records, 10/7/3 and 5/4/1, give 2 exams, 3+1 = 4 wrong and 10+5 = 15 answered. The
        // score 4 comes from the later record, and the progress shows the same 4.
        record(10, 7, 3, "2026-01-01");
        record(5, 4, 1, "2026-01-02");
        ActivityController<TransitionActivity> c = Robolectric.buildActivity(TransitionActivity.class).setup();
        TransitionActivity a = c.get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_score).equals("4"));
        View root = a.getWindow().getDecorView();
        assertEquals("2", text(root, R.id.tv_frequency));
        assertEquals("4", text(root, R.id.tv_wrong));
        assertEquals("15", text(root, R.id.tv_answered));
        assertEquals(4, a.cpScore.getProgress());

        a.findViewById(R.id.tv_start).performClick();
        Intent exam = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam is started with the screen's studyType as its "type" extra.
        assertEquals(a.studyType, exam.getStringExtra("type"));
        a.findViewById(R.id.tv_history).performClick();
        assertEquals(ExamHistoryActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Back from an exam: the statistics are read again.
        record(3, 3, 0, "2026-01-03");
        // Pausing and resuming reloads the statistics. With the 3/3/0 record added, there are 3
        // exams, the score is 3 and 15+3 = 18 answered.
        c.pause().resume();
        waitFor(() -> text(root, R.id.tv_frequency).equals("3") && text(root, R.id.tv_score).equals("3"));
        assertEquals("18", text(root, R.id.tv_answered));
    }

    private void storeQuestions(String type, int n) throws Exception {
        List<Question> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Question q = new Question();
            q.setType(type);
            q.setQuestion(type + " question " + i);
            q.setOption1("A、yes");
            q.setOption2("B、no");
            q.setAnswer("A");
            // answered in practice: the exam still starts with it open
            q.setUserAnswer("B");
            list.add(q);
        }
        // Questions go into the study database, which ExamActivity reads by type.
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        bg(() -> { db.questionDao().insertQuestions(list); return null; });
    }

    private ExamActivity startExam(int expected) throws Exception {
        // The type "T" plus the count lets the sum text be checked against the number stored for
        // this test alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("type", "T" + expected);
        ExamActivity a = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        waitFor(() -> a.viewPager.getAdapter() != null);
        assertEquals("/" + expected, a.tvSum.getText().toString());
        return a;
    }

    /** Clicks option (0 = A, correct; 1 = B, wrong) on the given page. */
    private static void answer(ExamActivity a, int page, int option) {
        // Switches page without animation and settles, so that page's holder is bound before it is
        // looked up.
        a.viewPager.setCurrentItem(page, false);
        settle();
        RecyclerView pages = (RecyclerView) a.viewPager.getChildAt(0);
        View item = pages.findViewHolderForAdapterPosition(page).itemView;
        RecyclerView options = item.findViewById(R.id.rv_options);
        options.getChildAt(option).performClick();
        settle();
    }

    @Test
    public void examCountsAnswersSubmitsAndShowsResult() throws Exception {
        storeQuestions("T3", 3);
        // Questions of another type are stored as well, to show the exam takes only its own type:
        // the sum still reads /3.
        storeQuestions("E", 2);
        ExamActivity a = startExam(3);
        answer(a, 0, 0);
        answer(a, 1, 1);
        answer(a, 1, 0); // a second answer to the same question is ignored
        assertEquals("1", a.tvCorrectCount.getText().toString());
        assertEquals("1", a.tvWrongCount.getText().toString());

        a.btnUpload.performClick();
        // The confirmation counts the 2 answered questions against the 3 in total.
        assertEquals("您当前已答 2 题，共 3 题，确定要交卷吗？", dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogMessage().startsWith("本次得分"));
        // One right and one wrong answer give a score of 1, and the result names both counts and
        // the time used.
        assertTrue(dialogMessage().startsWith("本次得分：1分\n正确：1题\n错误：1题\n用时：00分"));
        ExamRecord saved = bg(() -> dao.getLatestRecord());
        // The stored total counts only answered questions, 2, not the 3 in the exam.
        assertEquals(2, saved.totalQuestions);
        assertEquals(1, saved.correctCount);
        assertEquals(1, saved.wrongCount);
        assertEquals("T3", saved.type);
        // Confirming the result dialog finishes the activity.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scoringCountsOnlyAnsweredAndRepeatedSubmitDoesNotAddUp() throws Exception {
        storeQuestions("T4", 4);
        ExamActivity a = startExam(4);
        // Answers are set directly on the question objects, bypassing clicks: two right, one wrong
        // and the fourth left open.
        a.questions.get(0).setUserAnswer("A");
        a.questions.get(1).setUserAnswer("A");
        a.questions.get(2).setUserAnswer("B");
        for (int round = 1; round <= 2; round++) {
            a.btnUpload.performClick();
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            // Copies round into an effectively final local so the lambda can read it. The record
            // is written asynchronously, so the test waits for the count rather than reading at
            // once.
            int count = round;
            waitFor(() -> {
                try {
                    return bg(() -> dao.getRecordCount()) == count;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            ExamRecord r = bg(() -> dao.getLatestRecord());
            // Both rounds store the same 3/2/1 with score 2, so a second submit does not add to
            // the first.
            assertEquals(3, r.totalQuestions);
            assertEquals(2, r.correctCount);
            assertEquals(1, r.wrongCount);
            assertEquals(2, r.score);
        }
        a.questions.get(3).setUserAnswer("A");
        a.btnUpload.performClick();
        // Once every question is answered, the confirmation drops the answered-count part.
        assertEquals("确定要交卷吗？", dialogMessage());
    }

    @Test
    public void exitAsksAndSavesNothing() throws Exception {
        storeQuestions("T2", 2);
        ExamActivity a = startExam(2);
        answer(a, 0, 0);
        a.findViewById(R.id.exit).performClick();
        // The negative button keeps the exam open; only the positive one finishes it.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!a.isFinishing());
        a.findViewById(R.id.exit).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // Gives any background write time to happen before the test checks that nothing was
        // stored.
        Thread.sleep(200);
        assertEquals(0, (int) bg(() -> dao.getRecordCount()));
    }

    @Test
    public void historyListsNewestFirstAndClears() throws Exception {
        record(10, 6, 4, "2026-01-01");
        record(10, 7, 3, "2026-01-02");
        record(10, 8, 2, "2026-01-03");
        ExamHistoryActivity a = Robolectric.buildActivity(ExamHistoryActivity.class).setup().get();
        waitFor(() -> a.historyAdapter != null);
        assertEquals(3, a.historyAdapter.getItemCount());
        settle();
        View first = a.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The newest record (score 8) is listed first and numbered 3; the oldest, at position 2,
        // is numbered 1.
        assertEquals("第 3 次考试", text(first, R.id.tv_order));
        assertEquals("考试时间: 2026-01-03", text(first, R.id.tv_date));
        assertEquals("得分: 8", text(first, R.id.tv_score));
        assertEquals("第 1 次考试",
                text(a.recyclerView.findViewHolderForAdapterPosition(2).itemView, R.id.tv_order));

        a.findViewById(R.id.tv_clear).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // After confirming clear, the test waits until both the adapter and the table are empty.
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals(0, (int) bg(() -> dao.getRecordCount()));
    }

    @Test
    public void emptyDatabaseShowsZerosNoRecordsAndNoExam() throws Exception {
        TransitionActivity t = Robolectric.buildActivity(TransitionActivity.class).setup().get();
        // Waits out the load started by setup, so it cannot overwrite the "-" placeholders set
        // below.
        Thread.sleep(300);
        settle();
        for (TextView v : new TextView[] {t.tvFrequency, t.tvWrong, t.tvAnswered, t.tvScore}) {
            v.setText("-");
        }
        // Reloads by hand. With no records, the counts become 0 while the score keeps its
        // placeholder.
        t.loadStatistics();
        waitFor(() -> t.tvFrequency.getText().toString().equals("0")
                && t.tvWrong.getText().toString().equals("0")
                && t.tvAnswered.getText().toString().equals("0"));
        Thread.sleep(100);
        settle();
        // no latest record: the score stays as it was
        assertEquals("-", t.tvScore.getText().toString());
        assertNull(bg(() -> dao.getLatestRecord()));

        ExamHistoryActivity h = Robolectric.buildActivity(ExamHistoryActivity.class).setup().get();
        waitFor(() -> h.historyAdapter != null);
        assertEquals(0, h.historyAdapter.getItemCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("type", "NONE");
        ExamActivity e = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        Thread.sleep(300);
        settle();
        assertNull(e.viewPager.getAdapter());
    }
}

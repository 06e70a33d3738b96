/*
 * Tests the study tab of the main screen under Robolectric, using question data written through
 * `StudyTestData`'s `store` helper before each screen is opened. Each test opens a fresh main
 * activity, switches to the study tab and works with the fragment's views. Its entries are
 * clicked, the activity they start is built from the captured intent, and answers are clicked with
 * `clickOption`. The `@Before` step resets the store, so no test sees another's answers.
 */
package app.study.ui;

import static com.example.wzcxd2b.study.StudyTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.MainActivity;
import com.example.wzcxd2b.study.CommonlyActivity;
import com.example.wzcxd2b.study.SjjqActivity;
import com.example.wzcxd2b.study.StudyTestData;
import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;
import com.example.wzcxd2b.study.exam.TransitionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.ProgressPrefs;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
    private MainActivity main;

    @Before
    public void freshStore() throws Exception {
        StudyTestData.resetStore();
    }

    private StudyFragment open() {
        // A new main activity is built on every call; `started` reads its started intents through
        // this field.
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_tab_study).performClick();
        // The study fragment is the second entry in the activity's fragment array.
        return (StudyFragment) main.fragments[1];
    }

    /** Clicks entry and returns the activity it starts. */
    private Intent started(View entry) throws InterruptedException {
        entry.performClick();
        // A one-slot array lets the lambda hand the intent back out, since a lambda can only
        // assign to captured arrays, not locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Job 1: the subject tabs, kept under study_type, and answered/total with the arc. */
    @Test
    public void tabsKeepTheSubjectAndShowProgress() throws Exception {
        store("C1", 4, "A", "B");
        store("E", 1);
        StudyFragment f = open();
        // Four C1 questions stored with two answers must show 2/4, and 2 of 4 is 50 on the arc.
        waitFor(() -> "2/4".equals(f.tvProgress.getText().toString()));
        assertEquals(50f, f.progressArc.getProgress(), 0.01f);
        assertTrue(f.tvC1.isSelected());
        f.tvE.performClick();
        waitFor(() -> "0/1".equals(f.tvProgress.getText().toString()));
        assertTrue(f.tvE.isSelected());
        assertFalse(f.tvC1.isSelected());
        // The chosen subject is saved under `study_type`, and the `open()` call below builds a new
        // screen to prove the choice is read back.
        assertEquals("E", ProgressPrefs.prefs.getString("study_type", null));
        assertTrue(open().tvE.isSelected());
    }

    /** Job 3: wrong questions open only with wrong answers; a right answer lowers the count. */
    @Test
    public void wrongQuestionsListAndCountDown() throws Exception {
        StudyFragment f = open();
        f.layoutCtj.performClick();
        // With nothing stored, the entry shows a toast instead of opening the list.
        waitFor(() -> "暂无错题".equals(ShadowToast.getTextOfLatestToast()));
        store("C1", 3, "B", "B");
        Intent next = started(f.layoutCtj);
        assertEquals(WrongQuestionCollectionActivity.class.getName(), next.getComponent().getClassName());
        WrongQuestionCollectionActivity w = Robolectric.buildActivity(WrongQuestionCollectionActivity.class, next).setup().get();
        // This data must give two wrong questions, and both are listed.
        waitFor(() -> w.questions.size() == 2);
        assertEquals("2", w.wrongCountView.getText().toString());
        // Answering page 0 correctly moves one question from wrong to correct: 2 becomes 1 wrong
        // and 0 becomes 1 correct.
        clickOption(w, w.viewPager, 0, 0);
        assertEquals("1", w.wrongCountView.getText().toString());
        assertEquals("1", w.correctCountView.getText().toString());
        // After an answer the pager moves on by itself once the delay passes; prev and next then
        // step one page each way.
        idle500();
        assertEquals(1, w.viewPager.getCurrentItem());
        w.findViewById(R.id.tv_prev).performClick();
        assertEquals(0, w.viewPager.getCurrentItem());
        w.findViewById(R.id.tv_next).performClick();
        assertEquals(1, w.viewPager.getCurrentItem());
    }

    /** Job 4: commonly tested questions open only with stored questions, answered afresh. */
    @Test
    public void commonlyTestedNeedsStoredQuestions() throws Exception {
        StudyFragment f = open();
        f.layoutCkt.performClick();
        // The common-questions entry is refused with a toast until questions have been stored.
        waitFor(() -> "请先进入练习加载题目".equals(ShadowToast.getTextOfLatestToast()));
        store("C1", 3, "A");
        Intent next = started(f.layoutCkt);
        assertEquals(CommonlyActivity.class.getName(), next.getComponent().getClassName());
        CommonlyActivity c = Robolectric.buildActivity(CommonlyActivity.class, next).setup().get();
        waitFor(() -> c.questions.size() == 3);
        // The total label carries a leading slash, for display after the current number.
        assertEquals("/3", c.totalCountView.getText().toString());
        clickOption(c, c.viewPager, 0, 1);
        // Option 1 on page 0 counts as wrong here, which shows that previous answers are not
        // carried over.
        assertEquals("1", c.wrongCountView.getText().toString());
        idle500();
        assertEquals(1, c.viewPager.getCurrentItem());
        c.findViewById(R.id.tv_next).performClick();
        assertEquals(2, c.viewPager.getCurrentItem());
        c.findViewById(R.id.tv_prev).performClick();
        assertEquals(1, c.viewPager.getCurrentItem());
    }

    /** Job 5: the tips page opens and closes; the exam needs more than 150 stored questions. */
    @Test
    public void tipsPageAndExamGate() throws Exception {
        StudyFragment f = open();
        Intent tips = started(f.layoutSjjq);
        assertEquals(SjjqActivity.class.getName(), tips.getComponent().getClassName());
        SjjqActivity s = Robolectric.buildActivity(SjjqActivity.class, tips).setup().get();
        s.findViewById(R.id.exit).performClick();
        assertTrue(s.isFinishing());

        // 150 stored questions are still refused, because the gate is strictly more than 150. The
        // further store call below is what lets the exam's transition screen start.
        store("C1", 150);
        f.layoutMnks.performClick();
        waitFor(() -> "练习得太少啦！请先练习".equals(ShadowToast.getTextOfLatestToast()));
        store("C1", 1);
        assertEquals(TransitionActivity.class.getName(), started(f.layoutMnks).getComponent().getClassName());
    }
}

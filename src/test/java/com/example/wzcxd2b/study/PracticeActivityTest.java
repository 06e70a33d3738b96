/*
 * Drives PracticeActivity against StubServer with a fresh Room store for each test. The activity
 * pulls question pages from the server and stores them. The tests answer by clicking option cells
 * inside the ViewPager2 and then read the counters, the answer-card dialog and the restored
 * position. Every wait goes through StudyTestData.waitFor, so background loads and posts to the UI
 * thread finish before assertions. Store queries go through onWorker because Room refuses them on
 * the main thread.
 */
package com.example.wzcxd2b.study;

import static com.example.wzcxd2b.study.StudyTestData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.model.Question;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.ProgressPrefs;
import app.study.ui.PracticeFetchCallback;
import app.study.dialog.AnswerCardDialog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void freshStore() throws Exception {
        // Drops the open database instance so each test starts from an empty store rather than the
        // previous test's answers.
        resetStore();
    }

    /** Job 2: page 1 from the server, answering, storing, moving on, the answer card, the last position. */
    @Test
    public void practiceFetchesAnswersStoresAndComesBack() throws Exception {
        PracticeActivity a = Robolectric.setupActivity(PracticeActivity.class);
        waitFor(() -> a.adapter != null);
        // The first question's text comes from the server's first page. The count check shows at
        // least 20 C1 questions were written to the store.
        assertEquals("驾驶机动车在道路上违反道路交通安全法的行为，属于什么行为？", ((Question) a.questions.get(0)).getQuestion());
        assertTrue(onWorker(() -> dao().getCountByType("C1")) >= 20);

        // Option index 2 is C, which is the right answer for this question.
        View page = clickOption(a, a.viewPager, 0, 2); // C: right
        assertEquals("1", a.correctCountView.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_explanation).getVisibility());
        // A correct answer keeps the pager on the same page until a 500 ms delay has passed on the
        // looper. Only after idle500 does it move to item 1.
        assertEquals(0, a.viewPager.getCurrentItem());
        idle500();
        assertEquals(1, a.viewPager.getCurrentItem());
        clickOption(a, a.viewPager, 1, 0); // A: wrong
        assertEquals("1", a.wrongCountView.getText().toString());
        // Answers are stored asynchronously, so the test waits until both answered rows are
        // visible through the DAO.
        waitFor(() -> onWorker(() -> dao().getAnsweredCountByType("C1")) == 2);
        // Lets the delayed page move after the wrong answer run before the card is opened.
        idle500();

        a.findViewById(R.id.tv_card).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof AnswerCardDialog);
        // Layout is needed so the card's RecyclerView creates the child cells read below.
        layout(card.getWindow().getDecorView());
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_bs_correct)).getText().toString());
        RecyclerView cells = card.findViewById(R.id.rv_answer_card);
        // Cell 0 (answered right) and cell 1 (answered wrong) take the correct and wrong text
        // colours.
        assertEquals(ContextCompat.getColor(a, R.color.option_correct_text), ((TextView) cells.getChildAt(0)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(a, R.color.option_wrong_text), ((TextView) cells.getChildAt(1)).getCurrentTextColor());
        // Clicking cell 4 jumps the pager to item 4 and dismisses the card.
        cells.getChildAt(4).performClick();
        assertEquals(4, a.viewPager.getCurrentItem());
        assertFalse(card.isShowing());

        a.finish();
        // A new activity restores position 4 and both counts from what the first one stored.
        PracticeActivity again = Robolectric.setupActivity(PracticeActivity.class);
        waitFor(() -> again.adapter != null && "1".equals(again.wrongCountView.getText().toString()));
        assertEquals(4, again.viewPager.getCurrentItem());
        assertEquals("1", again.correctCountView.getText().toString());
        // Previous and next move the pager by one item each way.
        again.findViewById(R.id.tv_prev).performClick();
        assertEquals(3, again.viewPager.getCurrentItem());
        again.findViewById(R.id.tv_next).performClick();
        assertEquals(4, again.viewPager.getCurrentItem());
    }

    /** A page read on the repository's thread joins the list on the UI thread, where the pager reads it. */
    @Test
    public void aFetchedPageJoinsTheListOnTheUiThread() throws Exception {
        PracticeActivity a = Robolectric.setupActivity(PracticeActivity.class);
        waitFor(() -> a.adapter != null);
        // Turning off further paging and waiting out any load in flight means the size read next
        // can change only by the hand-made page.
        a.hasMore = false;
        waitFor(() -> !a.isLoading);
        int before = a.questions.size();
        List<Question> page = Arrays.asList(new Question(), new Question(), new Question());
        // onSuccess is called from a worker thread, as the repository does. The list does not
        // change until the main looper runs the posted append inside waitFor.
        onWorker(() -> {
            new PracticeFetchCallback(a).onSuccess(page);
            return null;
        });
        assertEquals(before, a.questions.size());
        waitFor(() -> a.questions.size() == before + 3);
        // The append moves loadedCount and the adapter's item count by the same 3.
        assertEquals(before + 3, a.loadedCount);
        assertEquals(before + 3, a.adapter.getItemCount());
    }

    /** The next server page comes when fewer than 20 remain; an empty page ends the bank. */
    @Test
    public void pagesInUntilTheBankEnds() throws Exception {
        // Type E is served as 30 questions in total, followed by an empty page.
        ProgressPrefs.prefs.edit().putString("study_type", "E").commit();
        PracticeActivity a = Robolectric.setupActivity(PracticeActivity.class);
        waitFor(() -> a.adapter != null);
        // Jumping to item 19 leaves fewer than 20 questions ahead, so the next page loads and the
        // total text becomes /30.
        a.viewPager.setCurrentItem(19, false);
        waitFor(() -> "/30".equals(a.totalText.getText().toString()) && !a.isLoading);
        a.viewPager.setCurrentItem(29, false);
        // Near the end of 30 a further request returns an empty page, which turns hasMore off.
        waitFor(() -> !a.hasMore);
        assertEquals(30, a.questions.size());
        // On the last item, next keeps the pager at 29 and only shows the no-more-questions toast.
        a.findViewById(R.id.tv_next).performClick();
        assertEquals(29, a.viewPager.getCurrentItem());
        assertEquals("暂无更多题目，题库持续更新中", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Static helpers shared by the study tests. They reset the Room singleton, run DAO work on a
 * worker thread, seed questions, wait on the main looper with a deadline, and click options inside
 * a ViewPager2 page after forcing layout. Tests call resetStore before any dao() call, so the
 * store is rebuilt for the current test's application. They also lay views out before looking up
 * view holders, since unbound holders cannot be found.
 */
package com.example.wzcxd2b.study;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.czzmh.jtwgclzn.R;

import com.example.wzcxd2b.study.db.AppDatabase;
import com.example.wzcxd2b.study.db.QuestionDao;
import com.example.wzcxd2b.study.model.Question;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Shared setup of the study tests: a fresh question store, stored questions, bounded waits. */
public final class StudyTestData {
    private StudyTestData() {
    }

    /** Each test has its own app directory: drops the store's open instance. */
    public static void resetStore() throws Exception {
        // Reads the private static instance through reflection. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        // Closes the old database before nulling the field, so the next getInstance builds a new
        // one.
        if (db != null) db.close();
        field.set(null, null);
    }

    /** Runs a store call off the main thread, as Room requires. */
    public static <T> T onWorker(Callable<T> call) {
        try {
            // get() blocks until the call finishes. A failure inside the call arrives as
            // ExecutionException and is rethrown unchecked.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static QuestionDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).questionDao();
    }

    /** Stores count two-option questions of type (right answer A); the first ones answered as given. */
    public static void store(String type, int count, String... userAnswers) {
        List<Question> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Question q = new Question();
            q.setType(type);
            q.setQuestion(type + " 第" + i + "题");
            q.setOption1("A、甲");
            q.setOption2("B、乙");
            q.setAnswer("A");
            // Entries in userAnswers are used by position. For example, store("C1", 3, "A") gives
            // one correctly answered question and two open ones.
            if (i < userAnswers.length) q.setUserAnswer(userAnswers[i]);
            list.add(q);
        }
        onWorker(() -> {
            dao().insertQuestions(list);
            return null;
        });
    }

    /** Runs the main looper until cond holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so work posted from other threads counts. The
            // 20 ms sleep gives worker threads real time to progress between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** Lays the activity out and clicks option of the question at position; returns its page. */
    public static View clickOption(Activity a, ViewPager2 pager, int position, int option) {
        // Layout makes ViewPager2 bind its pages. Without it, findViewHolderForAdapterPosition
        // returns null and the next line throws.
        layout(a.getWindow().getDecorView());
        // Child 0 of a ViewPager2 is its inner RecyclerView, which holds one item view per page.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(position).itemView;
        ((RecyclerView) page.findViewById(R.id.rv_options)).getChildAt(option).performClick();
        // Lays out again and looks the holder up afresh, because the click can rebind the page.
        // The returned view reflects the answered state.
        layout(a.getWindow().getDecorView());
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets 500 ms pass on the main looper. */
    public static void idle500() {
        // Advances the looper clock, so posts delayed by up to 500 ms run, such as a delayed page
        // move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lays a window's views out at phone size. */
    public static void layout(View root) {
        // Measures exactly 1080x1920, so list views get a real size and create their children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}

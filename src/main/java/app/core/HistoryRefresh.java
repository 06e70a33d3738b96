/*
 * One Runnable class serves many follow-up actions: code selects the branch, and owner is cast to
 * the object that branch needs, so a mismatched code and owner fails with ClassCastException.
 * Branches 5 and 7 read answered questions from the database and post their results back through
 * runOnUiThread; the other branches touch views or toasts and must run on the UI thread. Any
 * unlisted code falls to the default, which expects a DispatchCallback whose param is an
 * ExamHistoryActivity.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import app.callback.DispatchCallback;
import app.exam.ui.HistoryHolder;
import app.study.ui.ActivityActionRunnable;
import app.study.ui.CommonlyDataCallback;
import app.study.ui.HomeDataCallback;
import app.study.ui.ExamEntryCallback;
import app.study.ui.PracticeCountsRunnable;
import app.study.ui.PracticeTotalCallback;
import app.study.ui.StudyFragment;
import app.study.ui.WrongQuestionLoadCallback;

import com.example.wzcxd2b.study.CommonlyActivity;
import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;
import com.example.wzcxd2b.study.db.AppDatabase;
import com.example.wzcxd2b.study.exam.ExamHistoryActivity;
import com.example.wzcxd2b.study.model.Question;

import exam.db.UiActionRunnable;

/**
 * Follow-ups by code; owner's type goes with the code. 5 and 7 run on a worker thread and read the
 * question store; the others run on the UI thread.
 */
public final class HistoryRefresh implements Runnable {
    public final int code;
    public final Object owner;

    public HistoryRefresh(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (code) {
            case 3:
                // Codes 3, 8 and 9 show the same failure toast, each reaching its context through
                // its own owner type.
                toastFailure(((PracticeTotalCallback) owner).activity);
                return;
            case 4:
                CommonlyActivity.resetProgressViews(((CommonlyDataCallback) owner).activity);
                return;
            case 5: {
                // Restores the practice counts from the stored answers of the subject.
                PracticeActivity activity = (PracticeActivity) owner;
                int right = 0;
                int wrong = 0;
                // Each answered question counts as right or wrong by isCorrect; 7 correct and 3
                // incorrect give 7 and 3, which PracticeCountsRunnable applies on the UI thread.
                for (Question q : AppDatabase.getInstance(activity).questionDao().getAnsweredQuestionsByType(activity.questionType)) {
                    if (q.isCorrect()) right++;
                    else wrong++;
                }
                activity.runOnUiThread(new PracticeCountsRunnable(activity, right, wrong));
                return;
            }
            case 6:
                PracticeActivity practice = ((PracticeTotalCallback) owner).activity;
                Toast.makeText(practice, "正在加载题目…", Toast.LENGTH_SHORT).show();
                return;
            case 7: {
                // Counts the wrong answers of the subject; ActivityActionRunnable 2 opens the list.
                StudyFragment fragment = (StudyFragment) owner;
                int wrong = 0;
                // Reads through fragment.context and posts through hostActivity, so both must be
                // set before this runs.
                for (Question q : AppDatabase.getInstance(fragment.context).questionDao().getAnsweredQuestionsByType(fragment.currentType)) {
                    if (!q.isCorrect()) wrong++;
                }
                fragment.hostActivity.runOnUiThread(new ActivityActionRunnable(fragment, wrong, 2));
                return;
            }
            case 8:
                toastFailure(((HomeDataCallback) owner).fragment.context);
                return;
            case 9:
                toastFailure(((ExamEntryCallback) owner).fragment.context);
                return;
            case 10:
                WrongQuestionCollectionActivity.resetProgressViews(((WrongQuestionLoadCallback) owner).activity);
                return;
            default:
                // The exam records were cleared: the history list is read again.
                ExamHistoryActivity history = (ExamHistoryActivity) ((DispatchCallback) owner).param;
                // The reload is started on a new thread, so the repository read stays off the
                // calling thread.
                new Thread(new UiActionRunnable(1, history.historyRepository, new HistoryHolder(history))).start();
                return;
        }
    }

    private static void toastFailure(Context context) {
        // The short toast shared by the failure branches.
        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
    }
}

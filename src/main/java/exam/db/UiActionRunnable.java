/*
 * Carries out one of many actions picked by an int code, casting receiver and argument to whatever
 * that case expects. Codes 0 to 5 call ExamRecordDao, reached through a DispatchCallback's param,
 * and then either hand the result to a TransitionCallback or post a follow-up runnable to an
 * activity's UI thread, as code 1 does with code 11. Codes 6 to 15 update views, show toasts or
 * start activities using results already loaded. Codes 17, 19 and 20 forward to library callbacks,
 * and all remaining codes update a question through QuestionRepository.
 */
package exam.db;

import app.study.ui.CommonlyDataCallback;
import app.study.ui.HomeDataCallback;
import app.study.ui.ExamEntryCallback;
import app.study.ui.StudyFragment;
import app.study.ui.WrongQuestionLoadCallback;
import app.study.ui.WrongQuestionPageCallback;
import app.study.ui.CommonlyPageListener;
import app.study.adapter.QuestionAdapter;
import app.exam.ui.ExamRecordAdapter;
import app.exam.ui.HistoryHolder;
import app.exam.ui.TransitionCallback;
import app.callback.DispatchCallback;

import app.core.ExamCallback;
import app.core.HistoryRefresh;
import model.ExamRecord;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.TransactionExecutor;

import com.example.wzcxd2b.exam.db.ExamRecordDao;
import com.example.wzcxd2b.idimage.SaveActivity;
import com.example.wzcxd2b.study.CommonlyActivity;
import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;
import com.example.wzcxd2b.study.exam.ExamHistoryActivity;
import com.example.wzcxd2b.study.exam.TransitionActivity;
import com.example.wzcxd2b.study.model.Question;

import java.util.ArrayList;
import java.util.List;

public final class UiActionRunnable implements Runnable {

    public final int action;

    public final Object receiver;

    public final Object argument;

    /**
     * Generic form: receiver and argument follow the action code, and their types must match that
     * code's case or run throws ClassCastException.
     */
    public UiActionRunnable(int action, Object receiver, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Shortcut for code 14 that swaps the usual roles, storing the count as receiver and the
     * callback as argument, which is how case 14 reads them.
     */
    public UiActionRunnable(TransitionCallback transitionCallback, Integer answeredCount) {
        this.action = 14;
        this.argument = transitionCallback;
        this.receiver = answeredCount;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.action) {
            case 0:
                // Cases 0 and 2 to 4 deliver the DAO result to onResult on whichever thread runs
                // this, not necessarily the UI thread.
                Integer totalAnsweredCount = ((ExamRecordDao) ((DispatchCallback) receiver).param).getTotalAnsweredCount();
                ((TransitionCallback) argument).onResult(totalAnsweredCount);
                return;
            case 1:
                List<ExamRecord> allRecords = ((ExamRecordDao) ((DispatchCallback) receiver).param).getAllRecords();
                HistoryHolder historyHolder = (HistoryHolder) argument;
                // Records are loaded on the current thread and shown by code 11 on the UI thread,
                // with the holder as receiver and the list as argument.
                UiActionRunnable uiActionRunnable = new UiActionRunnable(11, historyHolder, allRecords);
                historyHolder.activity.runOnUiThread(uiActionRunnable);
                return;
            case 2:
                Integer recordCount = ((ExamRecordDao) ((DispatchCallback) receiver).param).getRecordCount();
                ((TransitionCallback) argument).onResult(recordCount);
                return;
            case 3:
                ((TransitionCallback) argument).onResult(((ExamRecordDao) ((DispatchCallback) receiver).param).getLatestRecord());
                return;
            case 4:
                Integer totalWrongCount = ((ExamRecordDao) ((DispatchCallback) receiver).param).getTotalWrongCount();
                ((TransitionCallback) argument).onResult(totalWrongCount);
                return;
            case 5:
                ((ExamRecordDao) ((DispatchCallback) receiver).param).deleteAll();
                DispatchCallback dispatchCallback = (DispatchCallback) argument;
                // argument's param must be the ExamHistoryActivity; the refresh is posted only
                // after deleteAll returns, so it runs against an emptied table.
                Object historyActivity = dispatchCallback.param;
                HistoryRefresh historyRefresh = new HistoryRefresh(11, dispatchCallback);
                ((ExamHistoryActivity) historyActivity).runOnUiThread(historyRefresh);
                return;
            case 6:
                SaveActivity saveActivity = (SaveActivity) receiver;
                // A non-null string counts as success and gets a long toast; null gets a short
                // failure toast.
                if (((String) argument) != null) {
                    Toast.makeText(saveActivity, "图片已保存到相册", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Toast.makeText(saveActivity, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 7:
                List<Question> commonlyQuestions = (List) argument;
                CommonlyActivity commonlyActivity = ((CommonlyDataCallback) receiver).activity;
                // A null or empty list only resets the progress views and installs no adapter.
                if (commonlyQuestions == null || commonlyQuestions.isEmpty()) {
                    CommonlyActivity.resetProgressViews(commonlyActivity);
                    return;
                }
                for (Question question : commonlyQuestions) {
                    question.setUserAnswer(null);
                    question.setAnswered(false);
                }
                // Questions are appended to what the activity already holds; for 40 questions in
                // total, the label reads /40 and the progress bar gets max 40 and progress 0.
                commonlyActivity.questions.addAll(commonlyQuestions);
                TextView textView = commonlyActivity.totalCountView;
                ArrayList arrayList = commonlyActivity.questions;
                textView.setText("/" + arrayList.size());
                commonlyActivity.progressBar.setMax(arrayList.size());
                commonlyActivity.progressBar.setProgress(0);
                commonlyActivity.correctCountView.setText(String.valueOf(commonlyActivity.correctCount));
                commonlyActivity.wrongCountView.setText(String.valueOf(commonlyActivity.wrongCount));
                QuestionAdapter questionAdapter = new QuestionAdapter(commonlyActivity, arrayList);
                // The answer listener is ExamCallback code 2 here and code 4 for the
                // wrong-question screen in case 10.
                questionAdapter.answerListener = new ExamCallback(2, commonlyActivity);
                commonlyActivity.viewPager.setAdapter(questionAdapter);
                commonlyActivity.viewPager.registerOnPageChangeCallback(new CommonlyPageListener(commonlyActivity));
                return;
            case 8:
                // Cases 8 and 9 unbox argument, so a null count throws NullPointerException before
                // any check.
                int practicedCount = (Integer) argument;
                StudyFragment studyFragment = ((HomeDataCallback) receiver).fragment;
                // A count of zero or below shows a toast instead of opening the practice screen.
                if (practicedCount > 0) {
                    studyFragment.startActivity(new Intent(studyFragment.hostActivity, CommonlyActivity.class));
                    return;
                } else {
                    Toast.makeText(studyFragment.context, "请先进入练习加载题目", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 9:
                int answeredCount = (Integer) argument;
                StudyFragment studyFragment2 = ((ExamEntryCallback) receiver).fragment;
                // Strictly more than 150: 150 answered shows the toast, 151 opens
                // TransitionActivity.
                if (answeredCount > 150) {
                    studyFragment2.startActivity(new Intent(studyFragment2.hostActivity, TransitionActivity.class));
                    return;
                } else {
                    Toast.makeText(studyFragment2.context, "练习得太少啦！请先练习", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 10:
                List<Question> wrongQuestions = (List) argument;
                WrongQuestionCollectionActivity wrongQuestionCollectionActivity = ((WrongQuestionLoadCallback) receiver).activity;
                if (wrongQuestions == null || wrongQuestions.isEmpty()) {
                    WrongQuestionCollectionActivity.resetProgressViews(wrongQuestionCollectionActivity);
                    return;
                }
                // As in case 7, each question starts unanswered so that it can be answered again.
                for (Question question : wrongQuestions) {
                    question.setUserAnswer(null);
                    question.setAnswered(false);
                }
                wrongQuestionCollectionActivity.questions.addAll(wrongQuestions);
                // wrongCount takes the size of this batch only, and that is the value
                // wrongCountView shows below.
                wrongQuestionCollectionActivity.wrongCount = wrongQuestions.size();
                TextView textView2 = wrongQuestionCollectionActivity.totalCountView;
                ArrayList arrayList2 = wrongQuestionCollectionActivity.questions;
                textView2.setText("/" + arrayList2.size());
                wrongQuestionCollectionActivity.progressBar.setMax(arrayList2.size());
                wrongQuestionCollectionActivity.progressBar.setProgress(0);
                wrongQuestionCollectionActivity.correctCountView.setText(String.valueOf(wrongQuestionCollectionActivity.correctCount));
                wrongQuestionCollectionActivity.wrongCountView.setText(String.valueOf(wrongQuestionCollectionActivity.wrongCount));
                QuestionAdapter questionAdapter2 = new QuestionAdapter(wrongQuestionCollectionActivity, arrayList2);
                questionAdapter2.answerListener = new ExamCallback(4, wrongQuestionCollectionActivity);
                wrongQuestionCollectionActivity.viewPager.setAdapter(questionAdapter2);
                wrongQuestionCollectionActivity.viewPager.registerOnPageChangeCallback(new WrongQuestionPageCallback(wrongQuestionCollectionActivity));
                return;
            case 11:
                HistoryHolder historyHolder2 = (HistoryHolder) receiver;
                // A fresh adapter holds the loaded list and is also kept on the activity as
                // historyAdapter, the same object the RecyclerView shows.
                ExamRecordAdapter examRecordAdapter = new ExamRecordAdapter();
                examRecordAdapter.records = (List) argument;
                ExamHistoryActivity examHistoryActivity = historyHolder2.activity;
                examHistoryActivity.historyAdapter = examRecordAdapter;
                examHistoryActivity.recyclerView.setAdapter(examRecordAdapter);
                return;
            case 12:
                ((TransitionCallback) receiver).activity.tvFrequency.setText(String.valueOf((Integer) argument));
                return;
            case 13:
                ((TransitionCallback) receiver).activity.tvWrong.setText(String.valueOf((Integer) argument));
                return;
            case 14:
                TransitionActivity transitionActivity = ((TransitionCallback) argument).activity;
                transitionActivity.tvAnswered.setText(String.valueOf((Integer) receiver));
                return;
            case 15:
                ExamRecord examRecord = (ExamRecord) argument;
                // Score and ring change only for a non-null record with a positive score; a null
                // record or a score of 0 leaves both views untouched.
                if (examRecord != null && examRecord.score > 0) {
                    TransitionActivity transitionActivity2 = ((TransitionCallback) receiver).activity;
                    transitionActivity2.tvScore.setText(String.valueOf(examRecord.score));
                    transitionActivity2.cpScore.setProgress(examRecord.score);
                    return;
                }
                return;
            case 17:
                // Cases 17, 19 and 20 forward receiver and argument to library calls; case 20
                // passes the Runnable first.
                ((ResourcesCompat.FontCallback) receiver).onFontRetrieved((Typeface) argument);
                return;
            case 19:
                ((MultiInstanceInvalidationClient) receiver).getInvalidationTracker().notifyObserversByTableNames((String[]) argument);
                return;
            case 20:
                // scheduleNext sits in finally so the executor moves on to its next task even when
                // this one throws.
                try {
                    ((Runnable) receiver).run();
                } finally {
                    ((TransactionExecutor) argument).scheduleNext();
                }
                return;
            // Every unlisted action code, including negative ones and anything above 20, ends up
            // here.
            default:
                // Codes 16 and 18 also fall through to here, so receiver must be a
                // QuestionRepository and argument a Question.
                QuestionRepository.deliverUpdateQuestion((QuestionRepository) receiver, (Question) argument);
                return;
        }
    }
}

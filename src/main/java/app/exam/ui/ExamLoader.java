/*
 * Loads the exam in two steps on two threads. Action 0 reads every question of the activity's type
 * from the database, shuffles them, clears stored answers and appends at most 100 to the
 * activity's list. It then posts a new ExamLoader with action 1 through runOnUiThread. Action 1
 * sets the total label and progress maximum from that list, attaches a QuestionAdapter with an
 * ExamCallback answer listener, and registers ExamPageListener.
 */
package app.exam.ui;

import app.study.adapter.QuestionAdapter;
import app.core.ExamCallback;

import com.example.wzcxd2b.study.db.AppDatabase;
import com.example.wzcxd2b.study.exam.ExamActivity;
import com.example.wzcxd2b.study.model.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExamLoader implements Runnable {
    public final int action;
    public final ExamActivity activity;

    public ExamLoader(ExamActivity examActivity, int action) {
        this.action = action;
        this.activity = examActivity;
    }

    @Override
    public final void run() {
        ExamActivity activity = this.activity;
        switch (action) {
            case 0:
                List<Question> questionsByType = AppDatabase.getInstance(activity).questionDao().getQuestionsByType(activity.type, Integer.MAX_VALUE, 0);
                // With no questions of this type the method returns before posting action 1, so
                // the pager gets no adapter and the list stays empty.
                if (questionsByType == null || questionsByType.isEmpty()) {
                    return;
                }
                Collections.shuffle(questionsByType);
                // Answers stored by practice are cleared, so every exam question starts unanswered.
                for (Question question : questionsByType) {
                    question.setUserAnswer(null);
                }
                // Shuffling before subList makes the kept questions a random sample: 250 questions
                // yield 100, and 30 yield all 30.
                int min = Math.min(100, questionsByType.size());
                activity.questions.addAll(questionsByType.subList(0, min));
                activity.runOnUiThread(new ExamLoader(activity, 1));
                return;
            default:
                ArrayList<Question> arrayList = activity.questions;
                activity.tvSum.setText("/" + arrayList.size());
                activity.pbProgress.setMax(arrayList.size());
                QuestionAdapter questionAdapter = new QuestionAdapter(activity, arrayList);
                questionAdapter.answerListener = new ExamCallback(5, activity);
                activity.viewPager.setAdapter(questionAdapter);
                activity.viewPager.registerOnPageChangeCallback(new ExamPageListener(activity));
                return;
        }
    }
}

/*
 * Acts on the positive buttons of the exam dialogs, chosen by the action code. Action 0 grades the
 * exam: it takes the time since the activity's startTime and recounts correct and wrong answers
 * among the answered questions. It then fills an ExamRecord and starts a thread running
 * DbActionRunnable with a DispatchCallback and an ExamSubmission. Action 1 (from the exit dialog)
 * and any other code (from the result dialog) both finish the activity.
 */
package app.exam.ui;

import android.content.DialogInterface;

import com.example.wzcxd2b.study.exam.ExamActivity;
import com.example.wzcxd2b.study.model.Question;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.ExamRecord;
import app.callback.DispatchCallback;
import exam.db.DbActionRunnable;

public final class SubmitConfirmListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ExamActivity activity;

    public SubmitConfirmListener(ExamActivity examActivity, int action) {
        this.action = action;
        this.activity = examActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExamActivity examActivity = this.activity;
        switch (action) {
            case 0: {
                long elapsedMillis = System.currentTimeMillis() - examActivity.startTime;
                // The correct and wrong counters are reset here so a repeated submit does not
                // add to earlier totals.
                examActivity.correctCount = 0;
                examActivity.wrongCount = 0;
                int answered = 0;
                for (Question question : examActivity.questions) {
                    if (question.isAnswered()) {
                        answered++;
                        if (question.isCorrect()) {
                            examActivity.correctCount++;
                        } else {
                            examActivity.wrongCount++;
                        }
                    }
                }
                ExamRecord examRecord = new ExamRecord();
                examRecord.type = examActivity.type;
                // totalQuestions stores the number answered, not the list size. With 60 of 100
                // answered it stores 60, and unanswered questions count as neither correct nor
                // wrong.
                examRecord.totalQuestions = answered;
                examRecord.correctCount = examActivity.correctCount;
                examRecord.wrongCount = examActivity.wrongCount;
                // One point per correct answer, so 45 correct answers store a score of 45.
                examRecord.score = examActivity.correctCount;
                examRecord.examTime = elapsedMillis;
                // Stores only the day, in the device's default locale, so two exams on the same
                // day get the same date text.
                examRecord.examDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                // The record is written on a new thread. ExamSubmission carries the elapsed time for
                // the result dialog.
                new Thread(new DbActionRunnable(new DispatchCallback(examActivity), examRecord, new ExamSubmission(examActivity, elapsedMillis), 0)).start();
                return;
            }
            case 1: {
                examActivity.finish();
                return;
            }
            default: {
                examActivity.finish();
                return;
            }
        }
    }
}

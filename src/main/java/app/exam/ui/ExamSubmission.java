/*
 * An immutable pair of the exam screen and the elapsed time in milliseconds, for example 125000
 * for two minutes and five seconds.
 */
package app.exam.ui;

import com.example.wzcxd2b.study.exam.ExamActivity;

/**
 * Carries the exam screen and the time the exam took from the submit to the result dialog.
 */
public final class ExamSubmission {
    public final ExamActivity activity;
    public final long elapsedMillis;

    public ExamSubmission(ExamActivity examActivity, long elapsedMillis) {
        this.activity = examActivity;
        this.elapsedMillis = elapsedMillis;
    }
}

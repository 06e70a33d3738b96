/*
 * Holds one final reference to an ExamHistoryActivity, set in the constructor, and has no behavior
 * of its own.
 */
package app.exam.ui;

import com.example.wzcxd2b.study.exam.ExamHistoryActivity;

public final class HistoryHolder {
    public final ExamHistoryActivity activity;

    public HistoryHolder(ExamHistoryActivity examHistoryActivity) {
        this.activity = examHistoryActivity;
    }
}

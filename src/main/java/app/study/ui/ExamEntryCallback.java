/*
 * Receives a QuestionRepository result for StudyFragment and posts the handling of either outcome
 * to the host activity's UI thread.
 */
package app.study.ui;

import com.example.wzcxd2b.study.db.QuestionRepository;

import app.core.HistoryRefresh;
import exam.db.UiActionRunnable;

public final class ExamEntryCallback implements QuestionRepository.DataCallback {
    public final StudyFragment fragment;

    public ExamEntryCallback(StudyFragment studyFragment) {
        this.fragment = studyFragment;
    }

    /**
     * Both outcomes are handled on the UI thread. Code 9 selects this callback's branch in each
     * runnable.
     */
    @Override
    public final void onError(String str) {
        this.fragment.hostActivity.runOnUiThread(new HistoryRefresh(9, this));
    }

    @Override
    public final void onSuccess(Object o) {
        // The result must be an Integer; any other type throws ClassCastException here, on the
        // calling thread, before anything is posted.
        Integer num = (Integer) o;
        this.fragment.hostActivity.runOnUiThread(new UiActionRunnable(9, this, num));
    }
}

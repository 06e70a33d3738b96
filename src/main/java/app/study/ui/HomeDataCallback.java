/*
 * Hands the count for the fragment's current type to the host activity's UI thread, as a
 * UiActionRunnable with action 8 on success or a HistoryRefresh with action 8 on error.
 */
package app.study.ui;

import com.example.wzcxd2b.study.db.QuestionRepository;

import app.core.HistoryRefresh;
import exam.db.UiActionRunnable;

public final class HomeDataCallback implements QuestionRepository.DataCallback {
    public final StudyFragment fragment;

    public HomeDataCallback(StudyFragment studyFragment) {
        this.fragment = studyFragment;
    }

    @Override
    public final void onError(String str) {
        this.fragment.hostActivity.runOnUiThread(new HistoryRefresh(8, this));
    }

    @Override
    public final void onSuccess(Object o) {
        Integer num = (Integer) o;
        this.fragment.hostActivity.runOnUiThread(new UiActionRunnable(8, this, num));
    }
}

/*
 * Second step of the home progress lookup: receives the answered count for the current type and
 * posts it to the UI thread, together with the total carried over from the first step.
 */
package app.study.ui;

import com.example.wzcxd2b.study.db.QuestionRepository;

import app.study.event.ProgressUiRunnable;

public final class AnsweredCountCallback implements QuestionRepository.DataCallback {
    public final HomeCountCallback countCallback;
    public final Integer totalCount;

    public AnsweredCountCallback(HomeCountCallback homeCountCallback, Integer totalCount) {
        this.countCallback = homeCountCallback;
        this.totalCount = totalCount;
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onSuccess(Object o) {
        Integer answeredCount = (Integer) o;
        StudyFragment studyFragment = this.countCallback.fragment;
        // Skips the update once the fragment is no longer added, so no UI work runs for a detached
        // fragment.
        if (studyFragment.isAdded()) {
            studyFragment.hostActivity.runOnUiThread(new ProgressUiRunnable(this, answeredCount, this.totalCount, 1));
        }
    }
}

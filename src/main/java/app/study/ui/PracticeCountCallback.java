/*
 * Stores the repository's question count as the practice total and only then asks the activity to
 * load its next page, so loading starts with totalCount already set. An error stops the chain
 * without any update.
 */
package app.study.ui;

import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;

public final class PracticeCountCallback implements QuestionRepository.DataCallback {
    public final PracticeLoadCallback loadCallback;

    public PracticeCountCallback(PracticeLoadCallback practiceLoadCallback) {
        this.loadCallback = practiceLoadCallback;
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onSuccess(Object o) {
        Integer count = (Integer) o;
        PracticeLoadCallback practiceLoadCallback = this.loadCallback;
        practiceLoadCallback.activity.totalCount = count.intValue();
        PracticeActivity.loadNextPage(practiceLoadCallback.activity);
    }
}

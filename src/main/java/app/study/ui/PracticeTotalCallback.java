/*
 * Starts the practice screen's loading from the stored total for its type. A positive total is
 * kept as totalCount; then a HistoryRefresh runs on a new thread and the next page loads. A total
 * of zero or less posts a HistoryRefresh to the UI thread and fetches page "1", and an error posts
 * a different HistoryRefresh.
 */
package app.study.ui;

import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;

import app.core.HistoryRefresh;

public final class PracticeTotalCallback implements QuestionRepository.DataCallback {
    public final PracticeActivity activity;

    public PracticeTotalCallback(PracticeActivity practiceActivity) {
        this.activity = practiceActivity;
    }

    @Override
    public final void onError(String str) {
        this.activity.runOnUiThread(new HistoryRefresh(3, this));
    }

    @Override
    public final void onSuccess(Object o) {
        Integer total = (Integer) o;
        PracticeActivity practiceActivity = this.activity;
        if (total.intValue() <= 0) {
            practiceActivity.runOnUiThread(new HistoryRefresh(6, this));
            PracticeActivity.fetchPage(practiceActivity, "1");
        } else {
            practiceActivity.totalCount = total.intValue();
            new Thread(new HistoryRefresh(5, practiceActivity)).start();
            PracticeActivity.loadNextPage(practiceActivity);
        }
    }
}

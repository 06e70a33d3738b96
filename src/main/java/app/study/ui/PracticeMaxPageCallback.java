/*
 * Continues fetching after the highest stored page, so a max page of 4 requests page "5". On
 * error, paging stops only if questions are already shown; an empty screen keeps hasMore as it
 * was.
 */
package app.study.ui;

import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;

public final class PracticeMaxPageCallback implements QuestionRepository.DataCallback {
    public final PracticeActivity activity;

    public PracticeMaxPageCallback(PracticeActivity practiceActivity) {
        this.activity = practiceActivity;
    }

    @Override
    public final void onError(String str) {
        PracticeActivity practiceActivity = this.activity;
        if (practiceActivity.questions.size() > 0) {
            practiceActivity.hasMore = false;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        PracticeActivity.fetchPage(this.activity, String.valueOf(((Integer) o).intValue() + 1));
    }
}

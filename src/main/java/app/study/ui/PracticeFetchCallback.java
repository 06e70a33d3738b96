/*
 * Receives one fetched page of practice questions. A non-empty page is added on the UI thread by
 * PracticeUiRunnable. An empty page either ends paging, when the known total is already loaded, or
 * asks for the highest stored page number so fetching can continue after it.
 */
package app.study.ui;

import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;

import java.util.List;

public final class PracticeFetchCallback implements QuestionRepository.DataCallback {
    public final PracticeActivity activity;

    public PracticeFetchCallback(PracticeActivity practiceActivity) {
        this.activity = practiceActivity;
    }

    @Override
    public final void onError(String str) {
        PracticeActivity practiceActivity = this.activity;
        practiceActivity.isLoading = false;
        // hasMore turns false only when some questions are shown and loadedCount has reached
        // totalCount; with 0 loaded, or 40 of 100, paging stays open.
        if (practiceActivity.questions.size() <= 0 || practiceActivity.loadedCount < practiceActivity.totalCount) {
            return;
        }
        practiceActivity.hasMore = false;
    }

    @Override
    public final void onSuccess(Object o) {
        List list = (List) o;
        PracticeActivity practiceActivity = this.activity;
        if (list == null || list.isEmpty()) {
            practiceActivity.isLoading = false;
            int loaded = practiceActivity.loadedCount;
            int total = practiceActivity.totalCount;
            // A total of 0 is treated as unknown, so loaded 0 >= 0 still goes to the max-page
            // lookup instead of stopping.
            if (loaded >= total && total > 0) {
                practiceActivity.hasMore = false;
                practiceActivity.isLoading = false;
                return;
            } else {
                practiceActivity.repository.getMaxPageByType(practiceActivity.questionType, new PracticeMaxPageCallback(practiceActivity));
                return;
            }
        }
        // The page joins the list on the UI thread, where the pager and the answer card read it.
        practiceActivity.runOnUiThread(new PracticeUiRunnable(this, 0, list, 0));
    }
}

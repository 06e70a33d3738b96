/*
 * Treats any success as a cue to refresh the total: it clears the loading flag and asks for the
 * count of the current type, which PracticeCountCallback stores before loading the next page. An
 * error clears the flag and logs the message.
 */
package app.study.ui;

import android.util.Log;

import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;

public final class PracticeLoadCallback implements QuestionRepository.DataCallback {
    public final PracticeActivity activity;

    public PracticeLoadCallback(PracticeActivity practiceActivity) {
        this.activity = practiceActivity;
    }

    @Override
    public final void onError(String str) {
        this.activity.isLoading = false;
        Log.e("PracticeActivity", "Fetch error: " + str);
    }

    @Override
    public final void onSuccess(Object o) {
        PracticeActivity practiceActivity = this.activity;
        practiceActivity.isLoading = false;
        practiceActivity.repository.getCountByType(practiceActivity.questionType, new PracticeCountCallback(this));
    }
}

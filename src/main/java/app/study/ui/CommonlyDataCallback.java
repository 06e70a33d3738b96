/*
 * Receives the common-question list from the repository and moves both outcomes onto the
 * activity's UI thread: a list goes to a UiActionRunnable with action 7, and an error goes to a
 * HistoryRefresh with action 4.
 */
package app.study.ui;

import com.example.wzcxd2b.study.CommonlyActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;

import app.core.HistoryRefresh;
import exam.db.UiActionRunnable;

import java.util.List;

public final class CommonlyDataCallback implements QuestionRepository.DataCallback {
    public final CommonlyActivity activity;

    public CommonlyDataCallback(CommonlyActivity commonlyActivity) {
        this.activity = commonlyActivity;
    }

    @Override
    public final void onError(String str) {
        this.activity.runOnUiThread(new HistoryRefresh(4, this));
    }

    @Override
    public final void onSuccess(Object o) {
        List list = (List) o;
        this.activity.runOnUiThread(new UiActionRunnable(7, this, list));
    }
}

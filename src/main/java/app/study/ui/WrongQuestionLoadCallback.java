/*
 * Receives the wrong-question load result from the repository and passes it to the activity's UI
 * thread. An error posts a HistoryRefresh. A success posts a UiActionRunnable holding the list.
 * Both are built with kind 10 and this callback.
 */
package app.study.ui;

import app.core.HistoryRefresh;
import exam.db.UiActionRunnable;

import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;
import com.example.wzcxd2b.study.db.QuestionRepository;

import java.util.List;

public final class WrongQuestionLoadCallback implements QuestionRepository.DataCallback {
    public final WrongQuestionCollectionActivity activity;

    public WrongQuestionLoadCallback(WrongQuestionCollectionActivity activity){
        this.activity = activity ;
    }

    @Override
    public final void onError(String str) {
        HistoryRefresh r = new HistoryRefresh(10,this);
        activity.runOnUiThread(r);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast without a check, so anything other than a List throws
        // ClassCastException here.
        List list = (List) obj;
        UiActionRunnable r = new UiActionRunnable(10,this,list);
        activity.runOnUiThread(r);
    }
}

/*
 * For a fetched page, appends the questions and adds their number to loadedCount. It builds the
 * pager adapter on the first page or reports an inserted range on later pages. It then refreshes
 * the total display and, on the first page only, jumps to the position saved for the question
 * type.
 */
package app.study.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wzcxd2b.study.PracticeActivity;

import app.core.ExamCallback;
import app.study.adapter.QuestionAdapter;
import app.config.ProgressPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Action 0 adds a fetched page to the practice list and updates the screen; actions 1 and 2
 * deliver activity results to a registry. Constructor order is owner, index, payload, action.
 */
public final class PracticeUiRunnable implements Runnable {
    public final int action;
    public final Object owner;
    public final int index;
    public final Object payload;

    public PracticeUiRunnable(Object owner, int index, Object payload, int action) {
        this.action = action;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PracticeActivity practiceActivity = ((PracticeFetchCallback) this.owner).activity;
                RecyclerView.Adapter adapter = practiceActivity.adapter;
                ArrayList questions = practiceActivity.questions;
                // The size before addAll is the start index of the insert notification. Loading
                // ends only once the page is in the list, so no load starts from the old count.
                int start = questions.size();
                questions.addAll((List) this.payload);
                practiceActivity.loadedCount += ((List) this.payload).size();
                practiceActivity.isLoading = false;
                // The first page creates the QuestionAdapter and registers the page listener, so
                // both happen once per adapter; later pages only report the inserted range.
                if (adapter == null) {
                    QuestionAdapter questionAdapter = new QuestionAdapter(practiceActivity, questions);
                    practiceActivity.adapter = questionAdapter;
                    questionAdapter.answerListener = new ExamCallback(3, practiceActivity);
                    practiceActivity.viewPager.setAdapter(questionAdapter);
                    practiceActivity.viewPager.registerOnPageChangeCallback(new PracticePageListener(practiceActivity));
                } else {
                    // With 20 questions already shown and a page of 20 arriving, this reports 20
                    // items inserted from index 20.
                    adapter.notifyItemRangeInserted(start, ((List) this.payload).size());
                }
                practiceActivity.totalText.setText("/" + practiceActivity.totalCount);
                practiceActivity.progressBar.setMax(practiceActivity.totalCount);
                if (start == 0) {
                    // Restore the last viewed position for this question type.
                    ProgressPrefs.getInstance(practiceActivity);
                    int savedPosition = ProgressPrefs.prefs.getInt("last_pos_" + practiceActivity.questionType, 0);
                    // A saved position beyond the loaded list, such as 150 with 40 loaded, is
                    // ignored and the pager is left where it is.
                    if (savedPosition < questions.size()) {
                        practiceActivity.viewPager.setCurrentItem(savedPosition, false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Delivers a result that was already known synchronously to the request code held
                // in index.
                ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult) this.payload;
                ((ActivityResultRegistry) this.owner).dispatchResult(this.index, synchronousResult.getValue());
                return;
            case 2:
                // A failed IntentSender launch is reported as RESULT_CANCELED with an intent that
                // carries the StartIntentSenderForResult request action and the exception as an
                // extra.
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                ((ActivityResultRegistry) this.owner).dispatchResult(this.index, Activity.RESULT_CANCELED, new Intent().setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST).putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, sendIntentException));
                return;
        }
    }
}

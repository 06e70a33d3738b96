/*
 * One click handler for the study home screen, with action choosing the effect: 0 to 2 switch the
 * fragment to the C1, E or B2 question type, 3 opens practice, 4 starts a HistoryRefresh, and 6
 * opens SjjqActivity. Action 5 and any other value ask the repository for the count of the current
 * type.
 */
package app.study.ui;

import android.content.Intent;
import android.view.View;

import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.SjjqActivity;

import app.core.HistoryRefresh;
import app.splash.ViewUtils;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final StudyFragment fragment;

    public HomeClickListener(StudyFragment studyFragment, int action) {
        this.action = action;
        this.fragment = studyFragment;
    }

    @Override
    public final void onClick(View view) {
        StudyFragment studyFragment = this.fragment;
        switch (this.action) {
            case 0:
                studyFragment.selectType("C1");
                return;
            case 1:
                studyFragment.selectType("E");
                return;
            case 2:
                studyFragment.selectType("B2");
                return;
            case 3:
                studyFragment.startActivity(new Intent(studyFragment.hostActivity, PracticeActivity.class));
                return;
            case 4:
                // Runs on a new thread created for each click, off the UI thread.
                new Thread(new HistoryRefresh(7, studyFragment)).start();
                return;
            case 5:
                // Case 5 and the default differ only in the callback that receives the count; both
                // read the type that is selected at click time.
                studyFragment.repository.getCountByType(studyFragment.currentType, new HomeDataCallback(studyFragment));
                return;
            case 6:
                ViewUtils.handleClick(view);
                studyFragment.startActivity(new Intent(studyFragment.context, SjjqActivity.class));
                return;
            default:
                studyFragment.repository.getCountByType(studyFragment.currentType, new ExamEntryCallback(studyFragment));
                return;
        }
    }
}

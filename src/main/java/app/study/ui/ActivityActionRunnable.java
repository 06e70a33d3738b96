/*
 * Runs one of six small UI steps chosen by action, on a target whose type depends on that action,
 * with value serving as a page index, a count or a state. Actions 0, 1 and 3 move a question pager
 * forward one page unless value is already the last index. Action 2 opens the wrong-question
 * screen when value is positive and otherwise shows a short toast. Action 4 reports a font failure
 * reason, and any other action sets a side sheet's state.
 */
package app.study.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.example.wzcxd2b.study.CommonlyActivity;
import com.example.wzcxd2b.study.PracticeActivity;
import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ActivityActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final int value;

    /**
     * Arguments arrive as target, value, action; a target that does not match the type its action
     * expects fails with a ClassCastException in run.
     */
    public ActivityActionRunnable(Object target, int value, int action) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CommonlyActivity commonlyActivity = (CommonlyActivity) this.target;
                // With 10 questions and value 9, 9 < 9 is false, so the pager stays on the last
                // page; value 8 moves it to page 9.
                if (this.value < commonlyActivity.questions.size() - 1) {
                    commonlyActivity.viewPager.setCurrentItem(this.value + 1);
                    return;
                }
                return;
            case 1:
                PracticeActivity practiceActivity = (PracticeActivity) this.target;
                if (this.value < practiceActivity.questions.size() - 1) {
                    practiceActivity.viewPager.setCurrentItem(this.value + 1);
                    return;
                }
                return;
            case 2:
                StudyFragment studyFragment = (StudyFragment) this.target;
                // Here value is read as a count of wrong questions, so zero or less opens nothing.
                if (this.value > 0) {
                    studyFragment.startActivity(new Intent(studyFragment.hostActivity, WrongQuestionCollectionActivity.class));
                    return;
                }
                Toast.makeText(studyFragment.context, "暂无错题", 0).show();
                return;
            case 3:
                WrongQuestionCollectionActivity wrongQuestionCollectionActivity = (WrongQuestionCollectionActivity) this.target;
                if (this.value < wrongQuestionCollectionActivity.questions.size() - 1) {
                    wrongQuestionCollectionActivity.viewPager.setCurrentItem(this.value + 1);
                    return;
                }
                return;
            case 4:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Settles the sheet to the state in value once its view is laid out.
                sideSheetBehavior.setState(this.value);
                return;
        }
    }
}

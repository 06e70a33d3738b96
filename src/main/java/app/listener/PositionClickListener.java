/*
 * Handles a tap on a list row. The position and action fixed at construction choose between an
 * answer-card jump and a question rebind, and the adapter is cast to match.
 */
package app.listener;

import android.view.View;

import app.study.adapter.AnswerCardAdapter;
import app.study.adapter.QuestionAdapter;
import app.study.ui.AnswerCardHolder;

/**
 * A click on a row at position. Action 2: an answer card cell, which jumps the practice pager to
 * that question and closes the card. Action 3: a question's picture error view, which binds the
 * row again so the picture loads again.
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * Cast by action: an AnswerCardAdapter for 2, a QuestionAdapter for any other value.
     */
    public final Object adapter;
    public final int position;
    public final int action;

    public PositionClickListener(Object adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Every action other than 2, not just 3, takes the rebind branch.
        if (action == 2) {
            AnswerCardHolder holder = ((AnswerCardAdapter) adapter).listener;
            // Passing false jumps straight to the page without smooth scrolling; the card is
            // closed only after the jump.
            holder.activity.viewPager.setCurrentItem(position, false);
            holder.dialog.dismiss();
        } else {
            ((QuestionAdapter) adapter).notifyItemChanged(position);
        }
    }
}

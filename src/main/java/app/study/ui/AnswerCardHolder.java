/*
 * Pairs the practice screen with its answer card dialog so an adapter can reach both through one
 * object.
 */
package app.study.ui;

import com.example.wzcxd2b.study.PracticeActivity;

import app.study.dialog.AnswerCardDialog;

public final class AnswerCardHolder {
    public final PracticeActivity activity;
    public final AnswerCardDialog dialog;

    public AnswerCardHolder(PracticeActivity practiceActivity, AnswerCardDialog answerCardDialog) {
        this.activity = practiceActivity;
        this.dialog = answerCardDialog;
    }
}

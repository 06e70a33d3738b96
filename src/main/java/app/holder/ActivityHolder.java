/*
 * An immutable holder of one ChooseActivity, fixed at construction and wrapped by ResponseHolder
 * for the upload's answer.
 */
package app.holder;

import com.example.wzcxd2b.idimage.ChooseActivity;

/**
 * The ChooseActivity an ID-photo upload reports to: its handler ends the upload and it starts
 * SaveActivity.
 */
public final class ActivityHolder {
    public final ChooseActivity activity;

    public ActivityHolder(ChooseActivity activity) {
        this.activity = activity;
    }
}

/*
 * An immutable holder of the ChooseActivity that a picker or camera action works on, fixed at
 * construction.
 */
package app.holder;

import com.example.wzcxd2b.idimage.ChooseActivity;

/**
 * The ChooseActivity that DispatchCallback.onChooseAction opens the picker or the camera for.
 */
public final class ChooseHolder {
    public final ChooseActivity chooseActivity;

    public ChooseHolder(ChooseActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }
}

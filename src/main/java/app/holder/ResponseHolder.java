/*
 * An immutable wrapper that adds one level around an ActivityHolder, fixed at construction.
 */
package app.holder;

/**
 * The param of DispatchCallback type 10, the ID-photo upload's answer.
 */
public final class ResponseHolder {
    public final ActivityHolder activityHolder;

    public ResponseHolder(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }
}

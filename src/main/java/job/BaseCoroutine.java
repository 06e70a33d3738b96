/*
 * Java base for a coroutine that finishes exactly once: resumeWith and complete both pass through
 * the synchronized finish, and only the first to arrive calls a hook. resumeWith first turns a
 * Kotlin Result into a completion state; complete passes its state on as given.
 */
package job;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine as a continuation: it completes once, either by resumeWith from its own body
 * (onResume) or by complete from outside, e.g. when its work ends elsewhere (onComplete).
 */
public abstract class BaseCoroutine implements Continuation {
    public final CoroutineContext context;
    public boolean active;
    private boolean completed;

    public BaseCoroutine(CoroutineContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        if (finish()) {
            onResume(CompletionStates.fromResult(result));
        }
    }

    /**
     * Completes with state (a value or a CompletionStates.Failed) from outside the body.
     */
    public final void complete(Object state) {
        if (finish()) {
            onComplete(state);
        }
    }

    /**
     * Synchronized so racing threads see one winner; later calls get false and their state is
     * dropped, and active turns false at completion.
     */
    private synchronized boolean finish() {
        if (completed) {
            return false;
        }
        completed = true;
        active = false;
        return true;
    }

    public void onComplete(Object state) {
    }

    public void onResume(Object state) {
        onComplete(state);
    }

    /**
     * True for a coroutine that only scopes the caller's own work.
     */
    public boolean isScoped() {
        return false;
    }
}

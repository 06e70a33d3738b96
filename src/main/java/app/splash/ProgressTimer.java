/*
 * Drives a splash countdown on a main-looper Handler. start resets the state and posts task 6.
 * pause removes the pending task but keeps the progress. cancel marks the run finished and posts a
 * DelayedActionRunnable carrying the current progress. The running, paused and finished flags
 * guard each call, so pause and cancel do nothing unless a run is active.
 */
package app.splash;

import app.tasks.TaskRunnable;

import android.os.Handler;
import android.os.Looper;

import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class ProgressTimer {
    public final WelcomeLogoActivity activity;
    public boolean finished = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TaskRunnable pendingTask;
    public boolean paused = false;
    public int progress = 0;
    public boolean running = false;
    public long startTime = 0;
    /**
     * Defaults to 3000 ms until start replaces it.
     */
    public int duration = 3000;
    public final int maxProgress = 10;
    /** Set while a restarted run has not yet reported its end. */
    public boolean pending = false;

    public ProgressTimer(WelcomeLogoActivity activity) {
        this.activity = activity;
    }

    public final void setProgress(int value) {
        // Acts on the activity's countdownTimer, which need not be this instance.
        this.activity.progress = value;
        this.activity.handler.obtainMessage(0).sendToTarget();
        // Outside mode 2, and before an ad is shown, that timer is cancelled, and 50 ms later
        // DelayedActionRunnable case 1 runs with the duration the timer had. Otherwise the
        // activity goes to the main screen.
        if (MyApplication.adMode != 2 && !this.activity.isAdShown) {
            ProgressTimer progressTimer = this.activity.countdownTimer;
            int lastDuration = progressTimer.duration;
            progressTimer.cancel();
            progressTimer.handler.postDelayed(new DelayedActionRunnable(progressTimer, lastDuration, 1), 50);
            return;
        }
        this.activity.goToMain();
    }

    public final void pause() {
        // Pause is a no-op unless a run is active and neither paused nor finished. Only start and
        // cancel clear paused again.
        if (!this.running || this.paused || this.finished) {
            return;
        }
        this.paused = true;
        if (this.handler != null && this.pendingTask != null) {
            this.handler.removeCallbacks(this.pendingTask);
        }
        int realProgress = this.progress;
        try {
            System.out.println("Progress paused: " + realProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void start(int durationMs) {
        // A running timer is cancelled first, which also posts its end action carrying the old
        // progress.
        if (this.running) {
            cancel();
        }
        this.duration = durationMs;
        this.progress = 0;
        this.running = true;
        this.paused = false;
        this.finished = false;
        this.startTime = System.currentTimeMillis();
        // Removes any leftover task, so only one task 6 is queued at a time.
        if (this.pendingTask != null) {
            this.handler.removeCallbacks(this.pendingTask);
        }
        this.pendingTask = new TaskRunnable(6, this);
        this.handler.post(this.pendingTask);
    }

    /**
     * Starts the countdown again after its end was reported while no ad was shown.
     */
    public final void restart(int durationMs) {
        this.pending = true;
        start(durationMs);
    }

    public final void cancel() {
        // Runs at most once per run: finished blocks repeats until start resets it.
        if (this.finished || !this.running) {
            return;
        }
        this.finished = true;
        this.running = false;
        this.paused = false;
        if (!(this.handler == null || this.pendingTask == null)) {
            this.handler.removeCallbacks(this.pendingTask);
            this.pendingTask = null;
        }
        // The end action is posted even when no task was pending, and it carries the progress at
        // cancel time.
        this.handler.post(new DelayedActionRunnable(this, this.progress, 0));
    }
}

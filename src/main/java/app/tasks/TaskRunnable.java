/*
 * Runs main-thread actions chosen by type, each casting target to the object it needs; other types
 * do nothing. Type 6 reposts itself on the timer's handler until the duration has passed.
 */
package app.tasks;

import android.view.View;

import app.splash.ConfigCallback;
import app.splash.ProgressTimer;

import com.example.wzcxd2b.manage.MyApplication;

/**
 * Main-thread steps picked by type: 5 makes a view clickable again, 6 is one tick of the splash
 * countdown (ProgressTimer), 7 shows the device's UUID once the ad config has answered.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 5:
                ((View) target).setClickable(true);
                return;
            case 6:
                // The bar fills in maxProgress steps over the duration; the last step cancels the
                // timer, which reports the progress through DelayedActionRunnable.
                ProgressTimer timer = (ProgressTimer) target;
                // A stopped, paused or finished timer ends the chain, because no further post is
                // made.
                if (!timer.running || timer.paused || timer.finished) {
                    return;
                }
                long elapsed = System.currentTimeMillis() - timer.startTime;
                // Progress is proportional to elapsed time and capped at maxProgress. For example,
                // duration 3000 ms, maxProgress 100 and elapsed 1500 ms give 1500*100/3000 = 50.
                timer.progress = (int) Math.min(timer.maxProgress, elapsed * timer.maxProgress / timer.duration);
                timer.activity.updateProgress.setProgress(timer.progress);
                if (elapsed >= timer.duration) {
                    timer.cancel();
                } else {
                    // The next tick comes after one step's share of the duration, for example
                    // 3000/100 = 30 ms.
                    timer.handler.postDelayed(this, timer.duration / timer.maxProgress);
                }
                return;
            case 7:
                ((ConfigCallback) target).activity.idText.setText("ID:" + MyApplication.uuid);
                return;
            default:
        }
    }
}

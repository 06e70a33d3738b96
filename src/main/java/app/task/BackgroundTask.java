/*
 * A runnable whose only active type is 2, which reports the abnormal-event text through
 * MyApplication; every other type does nothing.
 */
package app.task;

import com.example.wzcxd2b.manage.MyApplication;

/**
 * Work the splash screen runs on its own thread; 2 reports that the ad SDK was not ready in time
 * (the app then goes on in mode 2).
 */
public final class BackgroundTask implements Runnable {
    public final int type;

    public BackgroundTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 2) {
            MyApplication.reportAbnormal("广告SDK未就绪");
        }
    }
}

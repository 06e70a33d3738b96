/*
 * A Runnable whose behaviour is chosen by kind at run time; target is cast to whatever type that
 * kind expects.
 */
package app.core;

import app.download.ui.DeleteTaskClickListener;
import com.byazt.downloader.Downloader;

/**
 * Work posted to run later; kind says which.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Only kind 4 does anything; any other kind runs as a no-op.
        switch (kind) {
            case 4: {
                // the paused task goes on, now limited to Wi-Fi
                DeleteTaskClickListener listener = (DeleteTaskClickListener) target;
                // Resumes the download by id through the downloader obtained for the listener's
                // activity.
                Downloader.getInstance(listener.activity).resume(listener.downloadInfo.getId());
                break;
            }
        }
    }
}

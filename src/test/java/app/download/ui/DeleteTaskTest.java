/*
 * Tests the delete-task dialog's click handler. With the wifi flag true it marks the download
 * wifi-only, pauses it, finishes the activity and resumes the download after a posted delay. With
 * false it deletes the task.
 */
package app.download.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.byazt.downloader.Downloader;
import com.byazt.model.DownloadInfo;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteTaskTest {
    @Test
    public void wifiOnlyPausesThenResumesAndOtherwiseDeletes() {
        DownloadTaskDeleteActivity activity = Robolectric.buildActivity(DownloadTaskDeleteActivity.class).create().get();
        Downloader downloader = Downloader.getInstance(activity);
        DownloadInfo info = new DownloadInfo(5);
        downloader.add(info);
        new DeleteTaskClickListener(activity, true, info, 0, 1).onClick(null, 0);
        assertTrue(info.isOnlyWifi());
        assertEquals(Downloader.PAUSED, downloader.getState(5));
        assertTrue(activity.isFinishing());
        // 100 ms of main looper fires the posted resume, so the state flips back to RUNNING.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Downloader.RUNNING, downloader.getState(5));
        new DeleteTaskClickListener(activity, false, info, 0, 1).onClick(null, 0);
        // State 0 after the second click shows the task was removed rather than paused.
        assertEquals(0, downloader.getState(5));
    }
}

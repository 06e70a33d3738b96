/*
 * Stand-in for the downloader SDK's delete-task dialog screen (not the real SDK).
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

import com.byazt.downloader.Downloader;
import com.byazt.model.DownloadInfo;

public class DownloadTaskDeleteActivity extends Activity {
    /** Deletes the task shown at position in the list. */
    public static void a(DownloadTaskDeleteActivity activity, DownloadInfo info, int position) {
        Downloader.getInstance(activity).cancel(info.getId());
    }
}

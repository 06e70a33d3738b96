/*
 * Handles a button of the delete-task dialog: the action code picks the branch, and every branch
 * finishes the activity at the end. Action 0 calls the activity's static a with the task only when
 * onlyWifi is set. Any other action with onlyWifi set marks the download as Wi-Fi only, pauses it
 * through the Downloader instance and posts a DeferredTask 100 ms later. Without onlyWifi, it
 * calls a directly.
 */
package app.download.ui;

import app.core.DeferredTask;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.byazt.downloader.Downloader;
import com.byazt.model.DownloadInfo;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class DeleteTaskClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DownloadTaskDeleteActivity activity;
    public final boolean onlyWifi;
    public final DownloadInfo downloadInfo;
    public final int taskPosition;

    /**
     * Argument order differs from field order: taskPosition comes before action.
     */
    public DeleteTaskClickListener(DownloadTaskDeleteActivity activity, boolean onlyWifi, DownloadInfo downloadInfo, int taskPosition, int action) {
        this.action = action;
        this.activity = activity;
        this.onlyWifi = onlyWifi;
        this.downloadInfo = downloadInfo;
        this.taskPosition = taskPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                if (this.onlyWifi) {
                    DownloadTaskDeleteActivity.a(this.activity, this.downloadInfo, this.taskPosition);
                }
                this.activity.finish();
                break;
            default:
                if (this.onlyWifi) {
                    // 设置该任务为仅 WiFi
                    downloadInfo.setOnlyWifi(true);

                    // 暂停下载
                    Downloader.getInstance(activity).pause(downloadInfo.getId());

                    // Posting to the main looper makes the task run on the UI thread after onClick
                    // returns, which is after finish below has already been called.
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(4,this), 100);

                } else {
                    DownloadTaskDeleteActivity.a(activity, downloadInfo, this.taskPosition);
                }
                this.activity.finish();
                break;
        }
    }
}

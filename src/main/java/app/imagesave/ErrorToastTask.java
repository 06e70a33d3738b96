package app.imagesave;

import android.app.AlertDialog;
import android.widget.Toast;

import com.example.wzcxd2b.idimage.SaveActivity;

/**
 * Posted to the UI thread to report a failure. action 0 reports a failed save as a short toast.
 * Any other value reports a failed load as a long toast plus a dialog that offers a retry.
 */
public final class ErrorToastTask implements Runnable {

    public final int action;
    public final SaveActivity activity;
    public final Exception exception;

    public ErrorToastTask(SaveActivity saveActivity, Exception exc, int action) {
        this.action = action;
        this.activity = saveActivity;
        this.exception = exc;
    }

    @Override
    public final void run() {
        Exception exc = this.exception;
        SaveActivity saveActivity = this.activity;
        switch (action) {
            case 0:
                Toast.makeText(saveActivity, "保存失败: " + exc.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(saveActivity, "图片加载失败: " + exc.getMessage(), Toast.LENGTH_LONG).show();
                // "重试" reruns loadImage through HistoryClearListener case 0. "取消" closes the
                // activity through case 1.
                new AlertDialog.Builder(saveActivity).setTitle("加载失败").setMessage("图片加载失败，是否重试？").setPositiveButton("重试", new HistoryClearListener(saveActivity, 0)).setNegativeButton("取消", new HistoryClearListener(saveActivity, 1)).show();
                return;
        }
    }
}

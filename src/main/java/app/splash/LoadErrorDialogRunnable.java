/*
 * Shows a non-cancelable alert saying the device is not supported, with its confirm button wired
 * to DialogClickHandler action 12, then pauses the splash activity's countdown timer.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.DialogClickHandler;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class LoadErrorDialogRunnable implements Runnable {
    public final WelcomeLogoActivity activity;

    public LoadErrorDialogRunnable(WelcomeLogoActivity activity) {
        this.activity = activity;}

    @Override
    public final void run() {
        new AlertDialog.Builder(activity).setTitle("加载异常").setMessage("该设备暂不支持，请更换设备后使用").setPositiveButton("确定", new DialogClickHandler(12, this)).setCancelable(false).create().show();
        activity.countdownTimer.pause();
    }
}

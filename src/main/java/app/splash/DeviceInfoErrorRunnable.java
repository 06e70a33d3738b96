/*
 * Shows a non-cancelable device-information error alert on the splash activity, with its confirm
 * button wired to DialogClickHandler action 1, then pauses that activity's countdown timer.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.callback.DispatchCallback;
import app.dialogs.DialogClickHandler;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class DeviceInfoErrorRunnable implements Runnable {
    public final DispatchCallback host;

    public DeviceInfoErrorRunnable(DispatchCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // host.param must hold a StartupTask, or this cast throws ClassCastException.
        StartupTask task = (StartupTask) this.host.param;
        WelcomeLogoActivity activity = task.activity;
        new AlertDialog.Builder(activity)
                .setTitle("设备信息异常")
                .setMessage("设备信息错误或被屏蔽，无法提供完整服务，请先开启相关权限")
                .setPositiveButton("确定", new DialogClickHandler(1, this)).setCancelable(false).create().show();
        activity.countdownTimer.pause();
    }
}

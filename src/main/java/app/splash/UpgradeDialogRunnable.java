/*
 * Shows the non-cancelable service-upgrade alert for a startup step that delivers a ConfigWrapper
 * through a DispatchCallback. The alert's confirm button goes to DialogClickHandler action 10.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.callback.DispatchCallback;
import app.config.ConfigWrapper;
import app.device.ReadyConfig;
import app.dialogs.DialogClickHandler;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class UpgradeDialogRunnable implements Runnable {
    public final DispatchCallback callback;
    public UpgradeDialogRunnable(DispatchCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void run() {
        // The payload must be a ConfigWrapper whose config is a ReadyConfig of a
        // WelcomeLogoActivity, or a cast throws ClassCastException.
        ReadyConfig config = (ReadyConfig) ((ConfigWrapper) this.callback.param).config;
        WelcomeLogoActivity thisActivity = (WelcomeLogoActivity) config.activity;
        new AlertDialog.Builder(thisActivity).setTitle("软件升级中....").setMessage("为了给您带来更优的使用体验，我们正在升级服务，请您稍后再试").setPositiveButton("确定", new DialogClickHandler(10, this)).setCancelable(false).create().show();
        // The countdown is paused only after show, so the timer keeps running while the dialog is
        // built.
        thisActivity.countdownTimer.pause();
    }
}

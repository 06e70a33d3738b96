/*
 * Shows a non-cancelable service-upgrade alert on the WelcomeLogoActivity held by the Bootstrap,
 * with its confirm button wired to DialogClickHandler action 11, then pauses the countdown.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.DialogClickHandler;
import app.startup.Bootstrap;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class ShowUpgradeDialogRunnable implements Runnable {
    public final Bootstrap bootstrap;
    public ShowUpgradeDialogRunnable(Bootstrap holder) {
        this.bootstrap = holder;
    }

    @Override
    public final void run() {
        // host must be a WelcomeLogoActivity, or this cast throws ClassCastException.
        WelcomeLogoActivity thisActivity = (WelcomeLogoActivity) this.bootstrap.host;
        new AlertDialog.Builder(thisActivity).setTitle("软件升级中.....").setMessage("为了给您带来更优的使用体验，我们正在升级服务，请您稍后再试").setPositiveButton("确定", new DialogClickHandler(11, this)).setCancelable(false).create().show();
        thisActivity.countdownTimer.pause();
    }
}

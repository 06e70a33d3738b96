/*
 * Shows the non-cancelable version error dialog for a DialogOwner, with its button on
 * DialogClickListener case 7, then pauses the countdown. The owner's activity must be a
 * WelcomeLogoActivity, or the cast throws ClassCastException.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogOwner;
import app.ui.DialogClickListener;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class VersionErrorRetryDialog implements Runnable {
    public final DialogOwner owner;

    public VersionErrorRetryDialog(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WelcomeLogoActivity activity = (WelcomeLogoActivity) this.owner.activity;
        new AlertDialog.Builder(activity).setTitle("版本异常").setMessage("请尝试前往应用商店升级应用版本后重试！").setPositiveButton("确定", new DialogClickListener(7, this)).setCancelable(false).create().show();
        activity.countdownTimer.pause();
    }
}

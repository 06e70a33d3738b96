/*
 * Shows the same non-cancelable load error dialog for a DialogOwner, with its button on
 * DialogClickListener case 8, then pauses the countdown. The owner's activity must be a
 * WelcomeLogoActivity, or the cast throws ClassCastException.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogOwner;
import app.ui.DialogClickListener;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class LoadErrorRetryDialog implements Runnable {
    public final DialogOwner owner;

    public LoadErrorRetryDialog(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WelcomeLogoActivity activity = (WelcomeLogoActivity) this.owner.activity;
        new AlertDialog.Builder(activity).setTitle("加载异常--2--").setMessage("加载异常请稍后再试").setPositiveButton("确定", new DialogClickListener(8, this)).setCancelable(false).create().show();
        activity.countdownTimer.pause();
    }
}

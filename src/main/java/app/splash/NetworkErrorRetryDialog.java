/*
 * Shows the non-cancelable network error dialog for a DialogOwner, with its button on
 * DialogClickListener case 6, then pauses the countdown. The owner's activity must be a
 * WelcomeLogoActivity, or the cast throws ClassCastException.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogOwner;
import app.ui.DialogClickListener;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class NetworkErrorRetryDialog implements Runnable {
    public final DialogOwner owner;

    public NetworkErrorRetryDialog(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WelcomeLogoActivity activity = (WelcomeLogoActivity) this.owner.activity;
        new AlertDialog.Builder(activity).setTitle("网络异常").setMessage("为了正常使用应用功能，请您检查网络后重新打开软件。").setPositiveButton("确定", new DialogClickListener(6, this)).setCancelable(false).create().show();
        activity.countdownTimer.pause();
    }
}

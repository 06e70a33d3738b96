/*
 * Posted after a failed configuration request outside mode 2. It shows a non-cancelable network
 * error dialog, with its button on DialogClickListener case 2, and pauses the activity's countdown
 * timer.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.ui.DialogClickListener;

public final class NetworkErrorDialog implements Runnable {
    public final ConfigCallback owner;

    public NetworkErrorDialog(ConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.owner.activity).setTitle("网络异常").setMessage("为了正常使用应用功能，请您检查网络后重新打开软件。").setPositiveButton("确定", new DialogClickListener(2, this)).setCancelable(false).create().show();
        this.owner.activity.countdownTimer.pause();
    }
}

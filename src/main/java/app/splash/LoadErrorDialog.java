/*
 * Posted by ConfigCallback when the server reports multiple configuration records. It shows a
 * non-cancelable load error dialog, whose button goes to DialogClickListener case 4, and pauses
 * the countdown timer.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.ui.DialogClickListener;

public final class LoadErrorDialog implements Runnable {
    public final ConfigCallback owner;

    public LoadErrorDialog(ConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.owner.activity).setTitle("加载异常--2--").setMessage("加载异常请稍后再试").setPositiveButton("确定", new DialogClickListener(4, this)).setCancelable(false).create().show();
        this.owner.activity.countdownTimer.pause();
    }
}

/*
 * Shown when the configuration server answers code 400 with the unmatched package message. It
 * presents a non-cancelable version error that asks the user to upgrade, with its button on case
 * 5's neighbour, case 3, and pauses the countdown.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.ui.DialogClickListener;

public final class VersionErrorDialog implements Runnable {
    public final ConfigCallback owner;

    public VersionErrorDialog(ConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.owner.activity).setTitle("版本异常").setMessage("请尝试前往应用商店升级应用版本后重试！").setPositiveButton("确定", new DialogClickListener(3, this)).setCancelable(false).create().show();
        this.owner.activity.countdownTimer.pause();
    }
}

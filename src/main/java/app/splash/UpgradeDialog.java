/*
 * Shown when the configuration endpoint returns a non-success HTTP status. It presents a
 * non-cancelable service upgrade notice, with its button on DialogClickListener case 5, and pauses
 * the countdown timer.
 */
package app.splash;

import androidx.appcompat.app.AlertDialog;

import app.ui.DialogClickListener;

public final class UpgradeDialog implements Runnable {
    public final ConfigCallback owner;

    public UpgradeDialog(ConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.owner.activity).setTitle("软件升级中...").setMessage("为了给您带来更优的使用体验，我们正在升级服务，请您稍后再试").setPositiveButton("确定", new DialogClickListener(5, this)).setCancelable(false).create().show();
        this.owner.activity.countdownTimer.pause();
    }
}

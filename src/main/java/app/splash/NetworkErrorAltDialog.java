package app.splash;

import app.dialog.DialogOwner;
import app.runnable.TaskRunnable;
import app.ui.DialogClickListener;

import androidx.appcompat.app.AlertDialog;

import app.callback.DispatchCallback;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

/**
 * Network error reached through a DispatchCallback whose payload must be a TaskRunnable owned by a
 * DialogOwner holding a WelcomeLogoActivity. Any other type throws ClassCastException.
 */
public final class NetworkErrorAltDialog implements Runnable {
    public final DispatchCallback payload;

    public NetworkErrorAltDialog(DispatchCallback payload2) {
        this.payload = payload2;
    }

    @Override
    public final void run() {
        TaskRunnable taskRunnable = (TaskRunnable) this.payload.payload;
        new AlertDialog.Builder((WelcomeLogoActivity) ((DialogOwner) taskRunnable.owner).activity).setTitle("网络异常").setMessage("为了正常使用应用功能，请您检查网络后重新打开软件。").setPositiveButton("确定", new DialogClickListener(9, this)).setCancelable(false).create().show();
        ((WelcomeLogoActivity) ((DialogOwner) taskRunnable.owner).activity).countdownTimer.pause();
    }
}

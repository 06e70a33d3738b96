/*
 * One click listener serves several dialogs: type chooses what the button does, and owner is cast
 * to the runnable that built the dialog. The dialog is always dismissed first. Type 1 then
 * requests a permission, while types 10, 11 and all the rest finish an activity, each reached
 * along a different chain of fields.
 */
package app.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.config.ConfigWrapper;
import app.device.ReadyConfig;
import app.splash.DeviceInfoErrorRunnable;
import app.splash.LoadErrorDialogRunnable;
import app.splash.ShowUpgradeDialogRunnable;
import app.splash.StartupTask;
import app.splash.UpgradeDialogRunnable;

/**
 * The "确定" button of the other splash error dialogs; owner is the dialog's runnable. The device
 * info dialog (1) asks for the phone-state permission (request 10086, which WelcomeLogoActivity
 * answers by going on); the others close the app.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;

    public DialogClickHandler(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (type) {
            case 1:
                // Reaches the splash activity through the runnable's host param, which must be a
                // StartupTask.
                Activity activity = ((StartupTask) ((DeviceInfoErrorRunnable) owner).host.param).activity;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 10086);
                return;
            case 10:
                ((Activity) ((ReadyConfig) ((ConfigWrapper) ((UpgradeDialogRunnable) owner).callback.param).config).activity).finish();
                return;
            case 11:
                ((ShowUpgradeDialogRunnable) owner).bootstrap.host.finish();
                return;
            // Every type other than 1, 10 and 11 lands here, so owner must then be a
            // LoadErrorDialogRunnable.
            default:
                ((LoadErrorDialogRunnable) owner).activity.finish();
        }
    }
}

/*
 * Handles the confirm button of the splash error dialogs. The type picks how the activity is
 * reached from the owner, the dialog is dismissed, the version types try to open the app store,
 * and the activity is finished in every case.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.config.ConfigWrapper;
import app.device.ReadyConfig;
import app.splash.LoadErrorDialog;
import app.splash.LoadErrorRetryDialog;
import app.splash.NetworkErrorAltDialog;
import app.splash.NetworkErrorDialog;
import app.splash.NetworkErrorRetryDialog;
import app.splash.UpgradeDialog;
import app.splash.VersionErrorDialog;
import app.splash.VersionErrorRetryDialog;

import com.example.wzcxd2b.ui.WelcomeLogoActivity;

/**
 * The "确定" button of the splash error dialogs; owner is the dialog's runnable. The version
 * dialogs (3, 7) open the app's page in the app store; every dialog then closes the app.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;

    public DialogClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity;
        // Each type casts owner to its own dialog runnable and reaches the activity through it; a
        // type paired with the wrong owner throws ClassCastException.
        switch (type) {
            case 2:
                activity = ((NetworkErrorDialog) owner).owner.activity;
                break;
            case 3:
                activity = ((VersionErrorDialog) owner).owner.activity;
                break;
            case 4:
                activity = ((LoadErrorDialog) owner).owner.activity;
                break;
            case 5:
                activity = ((UpgradeDialog) owner).owner.activity;
                break;
            case 6:
                activity = ((NetworkErrorRetryDialog) owner).owner.activity;
                break;
            case 7:
                activity = ((VersionErrorRetryDialog) owner).owner.activity;
                break;
            case 8:
                activity = ((LoadErrorRetryDialog) owner).owner.activity;
                break;
            default:
                // The default branch covers every type not listed, including 1, and reaches the
                // activity through the dialog's payload instead of an owner field.
                activity = (Activity) ((ReadyConfig) ((ConfigWrapper) ((NetworkErrorAltDialog) owner).payload.param).config).activity;
                break;
        }
        dialog.dismiss();
        if (type == 3 || type == 7) {
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // The cast requires a WelcomeLogoActivity for the version types; an empty
            // marketPackage leaves the choice of store app to the system.
            String marketPackage = ((WelcomeLogoActivity) activity).marketPackage;
            if (!marketPackage.isEmpty()) {
                market.setPackage(marketPackage);
            }
            try {
                activity.startActivity(market);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // This runs for every type, so the screen closes whether or not a store opened.
        activity.finish();
    }
}

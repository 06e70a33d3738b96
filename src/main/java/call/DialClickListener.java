package call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A rescue entry: a tap asks with the entry's name and shown number; confirming opens the dialer
 * on the digits, cancelling does nothing.
 */
public final class DialClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Activity activity;
    public final String message;
    public final String alert;
    public final String phone;

    public DialClickListener(Activity activity, String message, String alert, String phone) {
        this.activity = activity;
        this.message = message;
        this.alert = alert;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(message)
                .setMessage("拨打 " + alert + " ？")
                .setPositiveButton("拨打", this)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}

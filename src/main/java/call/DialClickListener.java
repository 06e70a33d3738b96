/*
 * One object is both the row's click listener and its dialog's positive-button listener. A row tap
 * shows a confirmation, and the positive button sends this object's phone to the dialer.
 */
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
    public final String title;
    /**
     * shownNumber is only displayed, while phone is what gets dialed, so the two may differ in
     * format.
     */
    public final String shownNumber;
    public final String phone;

    public DialClickListener(Activity activity, String title, String shownNumber, String phone) {
        this.activity = activity;
        this.title = title;
        this.shownNumber = shownNumber;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("拨打 " + shownNumber + " ？")
                .setPositiveButton("拨打", this)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}

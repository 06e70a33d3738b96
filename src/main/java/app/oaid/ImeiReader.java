/*
 * Returns the device IMEI or an empty string, never null. It checks the phone-state permission
 * first and then asks TelephonyManager, using getImei on API 26 and above and getDeviceId below
 * that.
 */
package app.oaid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reads the device's IMEI, the id used when there is no OAID. Empty when the phone-state permission
 * is not granted or the system refuses it.
 */
public final class ImeiReader {
    private ImeiReader() {
    }

    public static String read(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null
                    : Build.VERSION.SDK_INT >= 26 ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}

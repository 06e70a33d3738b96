/*
 * Stand-in for Umeng's UMConfigure (not the real SDK): init keeps the app's context and channel;
 * getOaid answers on the calling thread with the device's id, the system's ANDROID_ID or else the
 * app's own stored device id (preferences "GUID", key "uuid"), empty when the device has neither.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
    public static Context context;
    public static String channel;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.context = context.getApplicationContext();
        UMConfigure.channel = channel;
    }

    /**
     * Umeng's SDK answers with the device's OAID itself, not ANDROID_ID or the app's stored id as
     * this stub does.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = context.getSharedPreferences("GUID", Context.MODE_PRIVATE).getString("uuid", "");
        }
        listener.onGetOaid(id);
    }
}

/*
 * Sets up Umeng, then asks Umeng for the OAID and passes the answer to DispatchCallback action 21
 * together with the application.
 */
package app.sdk;

import app.callback.DispatchCallback;

import com.example.wzcxd2b.manage.MyApplication;
import com.umeng.commonsdk.UMConfigure;

/**
 * The app-wide SDK setup after consent, once per process: Umeng, and the app's own device id for a
 * device that gives no OAID (DispatchCallback's device-id role).
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(MyApplication app) {
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", "xiaomi", 1, "");
        // The device-id step runs inside Umeng's OAID callback, not in init itself.
        UMConfigure.getOaid(app, oaid -> new DispatchCallback(21, app).onOaidResult(oaid));
    }
}

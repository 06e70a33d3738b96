/*
 * Holds the app's shared settings and device values as static fields, and keeps the running
 * Application in instance once onCreate has run. The server URLs are built from serverBase when
 * the class loads. fetchIp scans the device's interfaces for an IPv4 address, and reportAbnormal
 * sends startup-flow problems to the log.
 */
package com.example.wzcxd2b.manage;

import android.app.Application;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import app.config.ProgressPrefs;
import okhttp3.MediaType;

/**
 * The application: holds the app-wide settings and state that the screens read.
 */
public class MyApplication extends Application {
    /** The one setting for the app's server addresses; it points at this machine (the stubs/ server). */
    public static String serverBase = System.getProperty("app.server", "http://127.0.0.1:18080");

    /** Risk post, ad-config post and the two policy pages. */
    public static String riskConfigUrl = serverBase + "/api/risk";
    /**
     * These four strings are joined once, when the class loads, so setting serverBase later leaves
     * them unchanged.
     */
    public static String adConfigUrl = serverBase + "/api/config";
    public static String privacyPolicyUrl = serverBase + "/privacy.html";
    public static String userAgreementUrl = serverBase + "/agreement.html";

    /**
     * The shared content type for the JSON bodies of OkHttp posts.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * This is null until onCreate runs. SearchIndex.load reads resources through it, so it must
     * run after that.
     */
    public static MyApplication instance;

    /** The answered mode: 0 and 1 show splash ads, 2 goes straight on, -1 is no usable mode. */
    public static int adMode;
    /** Started activities; BaseActivity marks the app as in the background when it drops to 0. */
    public static int startedActivityCount;
    /** eCPM floor below which a shown splash ad switches to mode 2; 0 never switches. */
    public static int ecpmFloor;
    /** Top inset in px, used as the top bar's top margin. */
    public static int statusBarHeight;

    /** The package name, sent as the appName of the server posts. */
    public static String appPackageName = "";
    /** The app's versionName, sent as the version of the server posts. */
    public static String versionName = "";
    public static String deviceId = "";
    public static String uuid = "";
    public static String oaid = "";
    /** The IMEI, when the device gave one instead of an OAID. */
    public static String imei = "";
    /** The device's IP address, as sent with the ad-config post. */
    public static String deviceIp;
    public static String deviceUuidPlaceholder = "";
    public static String ipAddress = "";

    /** Set once the privacy policy page has been opened from the consent dialog. */
    public static boolean privacyPolicyOpened;
    /** Set once the user agreement page has been opened from the consent dialog. */
    public static boolean userAgreementOpened;
    public static boolean ecpmEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Called only for its effect; the activities call it again before reading
        // ProgressPrefs.prefs.
        ProgressPrefs.getInstance(this);
    }

    /**
     * The first non-loopback IPv4 address of this device's own interfaces, or "" when there is none.
     */
    public static String fetchIp() {
        try {
            // Interfaces and addresses are taken in the order the platform lists them, and the
            // first match is returned. An IPv4 address is 4 bytes and an IPv6 address 16, so IPv6
            // addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SocketException while listing interfaces, falls through to
            // the empty result.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Records an abnormal state of the startup flow in the log.
     */
    public static void reportAbnormal(String message) {
        // Only writes an error line under the tag "reportAbnormal"; nothing is sent anywhere.
        Log.e("reportAbnormal", message);
    }
}

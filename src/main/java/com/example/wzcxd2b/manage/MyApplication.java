package com.example.wzcxd2b.manage;

import android.app.Application;

/**
 * The application: holds the app-wide settings and state that the screens read.
 */
public class MyApplication extends Application {
    /** The one setting for the app's server addresses; it points at this machine (the stubs/ server). */
    public static String serverBase = System.getProperty("app.server", "http://127.0.0.1:18080");

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

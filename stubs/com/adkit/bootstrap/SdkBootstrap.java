/*
 * Stand-in for the ad SDK's early bootstrap (not the real SDK): remembers the context before init.
 */
package com.adkit.bootstrap;

import android.content.Context;

import ads.SdkContext;

public final class SdkBootstrap {
    public static void prepare(Context context) {
        SdkContext.attach(context);
    }
}

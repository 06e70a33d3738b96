/*
 * Stand-in for the ad SDK's entry point (not the real SDK): init makes it ready, and its ad manager
 * hands out AdNative loaders that serve plain labelled ads on this machine.
 */
package ads;

import android.content.Context;

import options.SdkOptions;

public final class AdSdk {
    public static final AdSdk instance = new AdSdk();

    private volatile boolean ready;

    public boolean isSdkReady() {
        return ready;
    }

    /** The stand-in needs nothing from the config: the SDK is ready from here on. */
    public void init(Context context, AdConfig config, SdkOptions options) {
        SdkContext.attach(context);
        ready = true;
    }

    /** The SDK is its own ad manager. */
    public AdSdk getAdManager() {
        return this;
    }

    public AdNative createAdNative(Context context) {
        return new AdNative(context);
    }
}

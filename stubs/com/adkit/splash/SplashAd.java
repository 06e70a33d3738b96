/*
 * Stand-in for the ad SDK's splash ad type (not the real SDK): what the splash screen holds and shows.
 */
package com.adkit.splash;

import android.view.ViewGroup;

import ads.MediationManager;

import app.listener.SplashAdListener;

public interface SplashAd {
    void setSplashAdListener(SplashAdListener listener);

    MediationManager getMediationManager();

    /** Puts the ad into the container and starts its countdown. */
    void showSplashView(ViewGroup container);
}

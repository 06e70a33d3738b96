/*
 * A single callback through which a splash ad load request hands over the loaded ad.
 */
package app.listener;

import com.byazt.kwh.SplashAd;

/**
 * Hears a splash ad request's answer: the loaded ad.
 */
public interface SplashAdCallback {
    void onAdLoaded(SplashAd ad);
}

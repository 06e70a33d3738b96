/*
 * Callbacks for a splash ad on screen, one method per event: the eCPM check, a skip or a timeout.
 */
package app.listener;

import com.byazt.kwh.SplashAd;

/**
 * Hears a shown splash ad: its eCPM check when it appears, then a skip or the end of its countdown.
 */
public interface SplashAdListener {
    void checkEcpm(SplashAd splashAd);

    void onAdSkipped();

    void onAdTimeout();
}

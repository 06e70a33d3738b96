/*
 * Stand-in for the GDT (Tencent ads) SDK type of this name (not the real SDK): only the members the
 * app's GDT adapter calls.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.pi.PricedAd;

/** A loaded interstitial: its bid price (-1 for none), price level and pattern type (2 video). */
public class UnifiedInterstitialAD extends PricedAd {
    private final int adPatternType;

    public UnifiedInterstitialAD(int ecpm, String ecpmLevel, int adPatternType) {
        super(ecpm, ecpmLevel);
        this.adPatternType = adPatternType;
    }

    public int getAdPatternType() {
        return adPatternType;
    }
}

/*
 * Stand-in for the GDT (Tencent ads) SDK type of this name (not the real SDK): only the members the
 * app's GDT adapter calls.
 */
package com.qq.e.ads.interstitial2;

/** A loaded interstitial: its bid price (-1 for none), price level and pattern type (2 video). */
public class UnifiedInterstitialAD {
    private final int ecpm;
    private final String ecpmLevel;
    private final int adPatternType;

    public UnifiedInterstitialAD(int ecpm, String ecpmLevel, int adPatternType) {
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
        this.adPatternType = adPatternType;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public int getAdPatternType() {
        return adPatternType;
    }
}

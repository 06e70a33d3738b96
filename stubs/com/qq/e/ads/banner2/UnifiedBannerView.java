/*
 * Stand-in for the GDT (Tencent ads) SDK type of this name (not the real SDK): only the members the
 * app's GDT adapter calls.
 */
package com.qq.e.ads.banner2;

/** A loaded banner: its bid price (-1 for none) and price level. */
public class UnifiedBannerView {
    private final int ecpm;
    private final String ecpmLevel;

    public UnifiedBannerView(int ecpm, String ecpmLevel) {
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}

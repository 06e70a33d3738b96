/*
 * Stand-in for the GDT (Tencent ads) SDK type of this name (not the real SDK): only the members the
 * app's GDT adapter calls.
 */
package com.qq.e.ads.rewardvideo;

/** A loaded reward video: its bid price (-1 for none) and price level. */
public class RewardVideoAD {
    private final int ecpm;
    private final String ecpmLevel;

    public RewardVideoAD(int ecpm, String ecpmLevel) {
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

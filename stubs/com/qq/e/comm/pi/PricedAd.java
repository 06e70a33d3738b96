/*
 * Stand-in for the GDT (Tencent ads) SDK (not the real SDK): what its loaded ads share, a bid price
 * (-1 for none) and a price level, the only members the app's GDT adapter reads on them.
 */
package com.qq.e.comm.pi;

public abstract class PricedAd {
    private final int ecpm;
    private final String ecpmLevel;

    protected PricedAd(int ecpm, String ecpmLevel) {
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

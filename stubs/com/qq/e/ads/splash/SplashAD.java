/*
 * Stand-in for the GDT (Tencent ads) SDK type of this name (not the real SDK): only the members the
 * app's GDT adapter calls.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.pi.PricedAd;

/** A loaded splash ad: its bid price (-1 for none) and price level. */
public class SplashAD extends PricedAd {
    public SplashAD(int ecpm, String ecpmLevel) {
        super(ecpm, ecpmLevel);
    }
}

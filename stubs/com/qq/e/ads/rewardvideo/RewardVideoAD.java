/*
 * Stand-in for the GDT (Tencent ads) SDK type of this name (not the real SDK): only the members the
 * app's GDT adapter calls.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.pi.PricedAd;

/** A loaded reward video: its bid price (-1 for none) and price level. */
public class RewardVideoAD extends PricedAd {
    public RewardVideoAD(int ecpm, String ecpmLevel) {
        super(ecpm, ecpmLevel);
    }
}

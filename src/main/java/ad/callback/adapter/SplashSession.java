/*
 * A mutable holder for one splash load; its wrapper can point back here through
 * SplashAdWrapper.session.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.ads.splash.SplashAD;

/**
 * One GDT splash load for the mediation: the ad, its bridge, and the wrapper handed to the bridge.
 */
public class SplashSession {
    public SplashAD splashAd;
    public Bridge bridge;
    public SplashAdWrapper wrapper;
}

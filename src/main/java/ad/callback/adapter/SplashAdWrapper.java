/*
 * A splash ad holder: kind is fixed at construction, while splashAd, the owning SplashSession and
 * bridge are public and start null.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.ads.splash.SplashAD;

/**
 * The loaded splash ad as the mediation sees it; bridge hears its interaction events.
 */
public class SplashAdWrapper {
    public final int kind;
    public SplashAD splashAd;
    public SplashSession session;
    public Bridge bridge;

    public SplashAdWrapper(int kind) {
        this.kind = kind;
    }
}

/*
 * Public state only: no constructor or method here sets either field, so both stay null until
 * filled from outside.
 */
package gdt;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationAdLoader;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * The GDT interstitial of one mediation request: the loaded ad and the request it reports to.
 */
public class InterstitialLoader extends MediationBaseAdBridge {
    public UnifiedInterstitialAD interstitialAd;
    public MediationAdLoader adLoader;
}

/*
 * Public state only, with no constructor or logic; both fields start null and are filled from
 * outside.
 */
package gdt;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationAdLoader;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.splash.SplashAD;

/**
 * The GDT splash ad of one mediation request: the loaded ad and the request it reports to.
 */
public class SplashLoader extends MediationBaseAdBridge {
    public SplashAD splashAd;
    public MediationAdLoader adLoader;
}

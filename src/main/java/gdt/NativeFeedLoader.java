/*
 * Mutable public state of one feed request; NativeFeedAd and BannerLoader keep a reference to the
 * loader itself.
 */
package gdt;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationAdLoader;

/**
 * A GDT native feed request: the mediation request, its load config and the mediation ad that each
 * feed ad is bound to.
 */
public class NativeFeedLoader {
    public MediationAdLoader adLoader;
    public Object config;
    public Bridge mediationAd;
}

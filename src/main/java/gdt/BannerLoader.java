/*
 * Plain public state with no logic: the banner view, the loaded flag, and the feed loader whose
 * request receives this banner's results.
 */
package gdt;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * The GDT banner of one mediation request. It reports through its feed loader's request, and
 * loaded marks that its first result has been reported.
 */
public class BannerLoader extends MediationBaseAdBridge {
    public boolean loaded;
    public UnifiedBannerView bannerView;
    public NativeFeedLoader feedLoader;
}

/*
 * Immutable record of one feed ad: its data plus the loader, config and mediation bridge, all
 * fixed at construction.
 */
package gdt;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded GDT feed ad as handed to the mediation.
 */
public class NativeFeedAd extends MediationNativeAd {
    public final NativeFeedLoader loader;
    public final NativeUnifiedADData data;
    /**
     * Typed as Object, so nothing here checks what kind of config it is.
     */
    public final Object config;
    public final Bridge mediationAd;

    public NativeFeedAd(NativeFeedLoader loader, NativeUnifiedADData data, Object config, Bridge mediationAd) {
        this.loader = loader;
        this.data = data;
        this.config = config;
        this.mediationAd = mediationAd;
    }
}

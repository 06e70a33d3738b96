/*
 * A mutable holder that groups an interstitial's ad, its load callback and its wrapper; all three
 * fields start null and are assigned by the loading code.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * One GDT interstitial load: the ad, the callback that hears load events, and its wrapper.
 */
public class InterstitialAdHolder {
    public UnifiedInterstitialAD interstitialAd;
    public Bridge callback;
    public AdWrapper wrapper;
}

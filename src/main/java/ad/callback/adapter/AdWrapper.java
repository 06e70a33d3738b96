/*
 * A plain holder for a loaded ad: kind is fixed at construction, while the ad and its callback
 * bridge are assigned afterwards.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;

/**
 * A loaded interstitial (kind 0) or express ad (kind 1) as the mediation sees it; callback hears
 * its interaction events.
 */
public class AdWrapper {
    public final int kind;
    public Object ad;
    public Bridge callback;

    public AdWrapper(int kind) {
        this.kind = kind;
    }
}

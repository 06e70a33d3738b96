/*
 * A mutable record for one native ad; loaded starts false, and listener and data start null until
 * they are set.
 */
package ad.callback.adapter;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded native ad in a native result list, with the listener bound to it.
 */
public class NativeAdItem {
    public boolean loaded;
    public NativeAdListener listener;
    public NativeUnifiedADData data;
}

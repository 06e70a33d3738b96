/*
 * A mutable record for one native ad; exposed starts false, and listener and adData start null.
 */
package ad.callback.adapter;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded native ad as the mediation sees it, with the listener bound to it.
 */
public class NativeAdWrapper {
    public boolean exposed;
    public NativeAdListener listener;
    public NativeUnifiedADData adData;
}

/*
 * Binds a listener to one ad object, which is fixed at construction and never reassigned.
 */
package ad.callback.adapter;

/**
 * The event listener of one native ad: bound to that ad's wrapper or item.
 */
public class NativeAdListener {
    public final Object ad;

    public NativeAdListener(Object ad) {
        this.ad = ad;
    }
}

/*
 * Carries an ad error as one object so it can be put into a bridge's SparseArray payload, as
 * NativeSession does.
 */
package ad.callback.adapter;

import com.qq.e.comm.util.AdError;

/**
 * A GDT error as handed to the mediation; the error may be null.
 */
public class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }
}

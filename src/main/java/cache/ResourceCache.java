/*
 * Stores the context and the entry limit a cache was built with; both are fixed at construction.
 */
package cache;

import android.content.Context;

/**
 * A cache of decoded resources for one context, holding up to maxSize entries.
 */
public class ResourceCache {
    public final Context context;
    public final int maxSize;

    public ResourceCache(Context context, int maxSize) {
        this.context = context;
        this.maxSize = maxSize;
    }
}

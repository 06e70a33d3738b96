/*
 * Stand-in for the Kuaishou ad SDK's small helper class of this name (not the real SDK): the two
 * helpers the app's GDT adapter calls.
 */
package com.kwad.sdk.glide.framesequence;

import android.util.Log;
import android.util.SparseArray;

public final class a_2 {
    /** Puts code at key k1 and v at key k2. */
    public static void h(int code, SparseArray<Object> array, int k1, int k2, Object v) {
        array.put(k1, code);
        array.put(k2, v);
    }

    /** Logs the text followed by the value. */
    public static void p(String text, Object value) {
        Log.i("a_2", text + value);
    }
}

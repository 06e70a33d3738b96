/*
 * Stand-in for the ad mediation SDK's GDT adapter base type of this name (not the real SDK): only
 * the members the app's GDT adapter calls.
 */
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

/** The mediation side of an ad: takes one event as keyed values (-99999987 holds the event code). */
public interface Bridge {
    Object apply(SparseArray<Object> values);
}

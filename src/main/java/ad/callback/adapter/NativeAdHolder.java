/*
 * Holds only the bridge for a native load, which is null until it is assigned.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;

/**
 * One GDT native load; callback hears the loaded list or the error.
 */
public class NativeAdHolder {
    public Bridge callback;
}

/*
 * Holds only the bridge for one video ad, which starts null.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;

/**
 * One GDT express video ad; callback hears its video events.
 */
public class VideoAdHolder {
    public Bridge callback;
}

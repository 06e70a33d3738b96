/*
 * A mutable holder whose three public fields start null and are set by the code running the
 * express load; nothing here links them.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One GDT express ad load: the ad, the callback that hears load events, and its wrapper.
 */
public class ExpressAdHolder {
    public NativeExpressADView ad;
    public Bridge callback;
    public AdWrapper wrapper;
}

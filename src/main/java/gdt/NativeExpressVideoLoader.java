package gdt;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/**
 * A GDT template (express) video ad as handed to the mediation.
 */
public class NativeExpressVideoLoader extends MediationNativeAd {
}

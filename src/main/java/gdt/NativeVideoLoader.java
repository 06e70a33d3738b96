package gdt;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/**
 * A GDT native video ad as handed to the mediation.
 */
public class NativeVideoLoader extends MediationNativeAd {
}

/*
 * Stand-in for the ad mediation SDK's GDT adapter base type of this name (not the real SDK): only
 * the members the app's GDT adapter calls.
 */
package com.bytedance.msdk.adapter.gdt.base.config;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;

/** The mediation's init config for the network: where init events go. */
public class MediationInitConfig {
    private final Bridge initCallback;

    public MediationInitConfig(Bridge initCallback) {
        this.initCallback = initCallback;
    }

    public Bridge getInitCallback() {
        return initCallback;
    }
}

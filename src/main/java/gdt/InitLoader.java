/*
 * Plain public holder with no logic; config stays null until set from outside.
 */
package gdt;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/**
 * The GDT network's init: the mediation's init config.
 */
public class InitLoader {
    public MediationInitConfig config;
}

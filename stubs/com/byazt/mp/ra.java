/*
 * Stand-in for the ad SDK's material checks (not the real SDK). A material is a Map of its fields.
 */
package com.byazt.mp;

import java.util.Map;

public final class ra {
    /** Whether the material is a video ad: it carries a video section. */
    public static boolean s(Map material) {
        return material != null && material.containsKey("video_url");
    }
}

/*
 * Stand-in for the ad SDK's material helpers (not the real SDK). A material is a Map of its fields.
 */
package com.byazt.gc;

import java.util.Map;

public final class e_2 {
    /** The material's download address, or null. */
    public static String np(Map material) {
        return material == null ? null : (String) material.get("download_url");
    }

    /** Whether the material's video can be played: it has a non-empty video address. */
    public static boolean j(Map material) {
        Object url = material == null ? null : material.get("video_url");
        return url instanceof String && !((String) url).isEmpty();
    }
}

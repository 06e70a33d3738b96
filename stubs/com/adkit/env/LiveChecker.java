/*
 * Stand-in for the ad SDK's live-streaming module check (not the real SDK): the module is not
 * bundled, so it reports disabled.
 */
package com.adkit.env;

public final class LiveChecker {
    public static boolean isDisabled() {
        return true;
    }
}

/*
 * Stand-in for the ad SDK's live-streaming manager (not the real SDK): keeps the extras it is given.
 */
package com.adkit.live;

import java.util.Map;

public final class LiveManager {
    private static final LiveManager INSTANCE = new LiveManager();
    public Map liveInitExtra;

    public static LiveManager instance() {
        return INSTANCE;
    }

    public void setLiveInitExtra(Map extra) {
        liveInitExtra = extra;
    }
}

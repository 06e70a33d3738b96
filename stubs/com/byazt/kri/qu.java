/*
 * Stand-in for the ad SDK's activity launcher (not the real SDK).
 */
package com.byazt.kri;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class qu {
    /** Starts intent from context; outside an activity it opens a new task. */
    public static void bm(Context context, Intent intent, Object callback) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

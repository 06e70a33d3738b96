/*
 * Stand-in for the ad SDK's native landing page (not the real SDK). N points at a download dialog
 * that asked to be replaced; nh_2 is the ad material (a Map of its fields); g the context pages
 * are opened from.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

public class TTNativePageActivity extends Activity {
    public static WeakReference<Object> N;
    public Map nh_2;
    public Context g = this;
}

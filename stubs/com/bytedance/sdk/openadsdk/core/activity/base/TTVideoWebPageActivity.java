/*
 * Stand-in for the ad SDK's video landing page (not the real SDK).
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTVideoWebPageActivity extends Activity {
}

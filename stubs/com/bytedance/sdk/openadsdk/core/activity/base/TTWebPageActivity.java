/*
 * Stand-in for the ad SDK's web landing page (not the real SDK).
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}

/*
 * Shows the deduction rules as a bundled HTML page. It follows the usual order: edge-to-edge
 * drawing, content view, insets on the main view, exit listener and ad banner. Then it configures
 * the WebView and loads the page.
 */
package com.example.wzcxd2b.home.fixed;

import util.InsetsListener;

import app.ad.AdBanner;

import util.ExitClickListener;

import app.splash.BaseActivity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;

/**
 * 扣分标准页（显示本地扣分规则，带广告与返回）
 */
public class DeductionCriteriaActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_deduction_criteria);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new InsetsListener(4));

        // 返回按钮
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(4, this));

        // 广告横幅
        AdBanner.show(this, this, findViewById(R.id.layout_ad));

        // 本地html展示扣分标准
        WebView webView = findViewById(R.id.webview_regulation);
        // Overview mode together with a wide viewport makes the page start fitted to the screen
        // width instead of at its natural size.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Zoom gestures stay enabled while the on-screen zoom buttons are hidden, so only pinch
        // zoom is available.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // The android_res URL reads regulation.html from the app's own raw resources, so the page
        // needs no network.
        webView.loadUrl("file:///android_res/raw/regulation.html");
    }
}

/*
 * Shows the fixed activity_cplx page with an ad banner and an exit control. It enables
 * edge-to-edge drawing, then sets the layout before any findViewById, since the lookups of main,
 * layout_ad and exit need the inflated views.
 */
package com.example.wzcxd2b.home.fixed;

import util.InsetsListener;

import app.ad.AdBanner;

import util.ExitClickListener;

import app.splash.BaseActivity;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;

public class CplxActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_cplx);
        // The same number, 3, goes to both InsetsListener and ExitClickListener on this screen.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(3));

        // 广告横幅
        AdBanner.show(this, this, findViewById(R.id.layout_ad));

        // 返回按钮
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(3, this));
    }
}

/*
 * Shows the tips layout edge to edge, with the ad banner in layout_ad and an exit button. The text
 * itself comes from activity_sjjq, and nothing else is wired up in code.
 */
package com.example.wzcxd2b.study;

import util.ExitClickListener;
import util.InsetsListener;

import app.ad.AdBanner;
import app.splash.BaseActivity;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;

/**
 * Tips page (速记技巧): static text with the ad banner and an exit button.
 */
public class SjjqActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_sjjq);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(16));

        // Uses show, as the commonly-tested screen does.
        AdBanner.show(this, this, findViewById(R.id.layout_ad));

        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(12, this));
    }
}

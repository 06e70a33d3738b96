/*
 * Shows the fixed activity_wzzs page with an ad banner and an exit control. Unlike its sibling
 * screens, it extends AppCompatActivity directly rather than BaseActivity. The layout is still set
 * before the view lookups it depends on.
 */
package com.example.wzcxd2b.home.fixed;

import util.InsetsListener;
import util.ExitClickListener;

import app.ad.AdBanner;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;

public class WzzsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_wzzs);
        // 9 goes to both listeners on this screen.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(9));

        // 广告横幅
        AdBanner.show(this, this, findViewById(R.id.layout_ad));

        // 返回按钮
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(9, this));
    }
}

package com.example.wzcxd2b.home.fixed;

import util.InsetsListener;

import util.ExitClickListener;

import call.DialClickListener;

import app.splash.BaseActivity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;

/**
 * 道路救援电话页
 */
public class EmergencyPhoneActivity extends BaseActivity {
    /**
     * Rescue numbers page. Unlike the other pages here, it has no ad banner.
     */
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_emergency_phone);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new InsetsListener(5));

        // 返回按钮
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(5, this));

        // 平安
        setupRescueItem(R.id.layout_rescue_pingan, "95511", "平安道路救援", "95511转5转2");
        // 人保
        setupRescueItem(R.id.layout_rescue_renbao, "95518", "人保道路救援", "95518转9");
        // 太平洋
        setupRescueItem(R.id.layout_rescue_taiping, "95500", "太平洋道路救援", "95500转7");
        // 滴滴
        setupRescueItem(R.id.layout_rescue_didi, "4000000999", "滴滴救援", "400-000-0999");
        // 安联
        setupRescueItem(R.id.layout_rescue_allianz, "4008822200", "安联道路救援", "400-882-2200");
        // 路华
        setupRescueItem(R.id.layout_rescue_roaddo, "4006661899", "路华道路救援", "400-666-1899");
        // 车享
        setupRescueItem(R.id.layout_rescue_chexiang, "4008205600", "车享道路救援", "400-820-5600");
        // 中石化
        setupRescueItem(R.id.layout_rescue_sinopec, "95105988", "中石化道路救援", "95105988");
        // 中石油
        setupRescueItem(R.id.layout_rescue_petrochina, "956009", "中石油道路救援", "956009");
        // 易捷
        setupRescueItem(R.id.layout_rescue_yijie, "4008811588", "易捷道路救援", "400-881-1588");
    }

    /**
     * phone holds the digits to dial, and shownNumber is the form shown to the user, which may add
     * steps like "转5转2". A missing layout id is skipped, so a layout can leave entries out.
     */
    public final void setupRescueItem(int layoutResId, String phone, String title, String shownNumber) {
        LinearLayout layout = findViewById(layoutResId);
        if (layout == null) return;
        layout.setOnClickListener(new DialClickListener(this, title, shownNumber, phone));
    }
}

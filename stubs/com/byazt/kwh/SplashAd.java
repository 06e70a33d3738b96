/*
 * Stand-in for the mediation SDK's splash ad (not the real SDK): shows a plain labelled view with a
 * skip button, reports its eCPM when shown, then skip (button) or timeout (countdown end) to the
 * listener set on it.
 */
package com.byazt.kwh;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdNative;
import ads.AdSlot;
import ads.MediationManager;

import app.listener.SplashAdListener;

public class SplashAd implements com.adkit.splash.SplashAd {
    public static final long SHOW_MS = 3000;

    private final AdSlot slot;
    private final MediationManager manager = new MediationManager(this::destroy);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> finish(false);
    private SplashAdListener listener;
    private ViewGroup container;
    private View view;

    public SplashAd(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public MediationManager getMediationManager() {
        return manager;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        this.container = container;
        FrameLayout frame = new FrameLayout(container.getContext());
        frame.addView(AdNative.label(container.getContext(), "开屏广告 · " + slot.codeId, 0xFFBBDEFB),
                new FrameLayout.LayoutParams(-1, -1));
        TextView skip = AdNative.label(container.getContext(), "跳过", 0xFFFFFFFF);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> finish(true));
        frame.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view = frame;
        container.removeAllViews();
        container.addView(frame, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.checkEcpm(this);
        }
        handler.postDelayed(timeout, SHOW_MS);
    }

    private void finish(boolean skipped) {
        handler.removeCallbacks(timeout);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkipped();
        } else {
            listener.onAdTimeout();
        }
    }

    /** Stops the countdown and takes the view away; no event follows. */
    private void destroy() {
        handler.removeCallbacks(timeout);
        listener = null;
        if (container != null) {
            container.removeView(view);
        }
    }
}

/*
 * Stand-in for the ad mediation SDK's GDT adapter base type of this name (not the real SDK): only
 * the members the app's GDT adapter calls.
 */
package com.bytedance.msdk.adapter.gdt.base.ad;

/** A native ad handed to the mediation: relays its video events to the mediation's listener. */
public class MediationNativeAd {
    /** The mediation's video listener. */
    public interface VideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoError(int code, String message);
    }

    public VideoListener videoListener;

    public void notifyOnVideoStart() {
        if (videoListener != null) {
            videoListener.onVideoStart();
        }
    }

    public void notifyOnVideoPause() {
        if (videoListener != null) {
            videoListener.onVideoPause();
        }
    }

    public void notifyOnVideoComplete() {
        if (videoListener != null) {
            videoListener.onVideoComplete();
        }
    }

    public void notifyOnVideoError(int code, String message) {
        if (videoListener != null) {
            videoListener.onVideoError(code, message);
        }
    }
}

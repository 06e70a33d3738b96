/*
 * Stand-in for the ad SDK's ad loader (not the real SDK): after a short delay on the main thread it
 * answers each request with a plain labelled ad, or with an error when the SDK is not initialised or
 * the request names no slot.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.SplashAdCallback;

import com.byazt.kwh.SplashAd;

public final class AdNative {
    /** What a banner or interstitial request reports. */
    public interface LoadListener<T> {
        void onLoad(T ad);

        void onError(int code, String message);
    }

    public static final long LOAD_DELAY_MS = 200;
    public static final int ERROR_NOT_READY = 1;
    public static final int ERROR_NO_SLOT = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AdNative(Context context) {
        this.context = context;
    }

    /** A splash ad reaches the callback once loaded; a refused request is only logged. */
    public void loadSplashAd(AdSlot slot, SplashAdCallback callback, int timeoutMs) {
        handler.postDelayed(() -> {
            int error = check(slot);
            if (error == 0) {
                callback.onAdLoaded(new SplashAd(slot));
            } else {
                Log.w("AdNative", "splash not loaded: " + error);
            }
        }, LOAD_DELAY_MS);
    }

    /** The banner is a view ready to be put into the page. */
    public void loadBannerAd(AdSlot slot, LoadListener<View> listener) {
        handler.postDelayed(() -> {
            int error = check(slot);
            if (error != 0) {
                listener.onError(error, "banner not loaded");
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            TextView label = label(context, "广告 · " + slot.codeId, 0xFFFFE0B2);
            label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
            listener.onLoad(label);
        }, LOAD_DELAY_MS);
    }

    public void loadInterstitialAd(AdSlot slot, LoadListener<InterstitialAd> listener) {
        handler.postDelayed(() -> {
            int error = check(slot);
            if (error != 0) {
                listener.onError(error, "interstitial not loaded");
            } else {
                listener.onLoad(new InterstitialAd(slot));
            }
        }, LOAD_DELAY_MS);
    }

    private static int check(AdSlot slot) {
        if (!AdSdk.instance.isSdkReady()) {
            return ERROR_NOT_READY;
        }
        return slot.codeId == null || slot.codeId.isEmpty() ? ERROR_NO_SLOT : 0;
    }

    /** The plain view every stand-in ad shows: its label on a solid colour. */
    public static TextView label(Context context, String text, int colour) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(colour);
        return view;
    }
}

/*
 * Wraps the ad SDK for the app's screens. loadBanner requests a banner sized to the screen width
 * and swaps it into a container, while loadAd and showBanner share one cached interstitial in
 * adInstance. Every request goes through slot, which builds a single-ad AdSlot for a code id, so
 * the slot id fields must be filled in before any load. Load errors are only logged and never
 * reach the caller. The static fields are shared state that start-up sets and any caller can read.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ads.AdNative;
import ads.AdSdk;
import ads.AdSlot;
import ads.AdSlotType;
import ads.InterstitialAd;

import app.config.ProgressPrefs;
import app.config.SlotHolder;
import app.mediation.ShowEcpmInfo;

import com.example.wzcxd2b.manage.MyApplication;

/**
 * The app's ad layer: the page banners, the interstitial, toasts, and the ad settings the start-up
 * fills in (slot IDs, application, slot holder, progress prefs). Ads come from the ad SDK; one that
 * fails to load leaves the page as it was.
 */
public final class AdBanner {
    /** Splash slot the splash screen requests. */
    public static String slotId = "";
    /** Splash ("开"), feed/banner ("信") and interstitial ("插") slots of the ad config. */
    public static String openSlotId = "";
    public static String infoSlotId = "";
    public static String insertSlotId = "";

    /** The last interstitial loaded; destroyed when the app restarts from the splash. */
    public static InterstitialAd adInstance;
    public static MyApplication application;
    public static SlotHolder slotHolder;
    public static ProgressPrefs progressPrefs;

    /**
     * An entry point that only forwards to loadBanner.
     */
    public static void show(Context context, Activity activity, ViewGroup container) {
        loadBanner(context, activity, container);
    }

    /**
     * Fills the container with a banner. Mode 2 (MyApplication.adMode) shows no ads.
     */
    public static void loadBanner(Context context, Activity activity, ViewGroup container) {
        // Returns before any request when ads are off or there is nowhere to show one, so no load
        // is started.
        if (MyApplication.adMode == 2 || activity == null || container == null) {
            return;
        }
        AdSlot slot = slot(infoSlotId, AdSlotType.BANNER);
        // expressWidth is in dp: the pixel width divided by the density, so 1080 px at density 3.0
        // gives 360.
        slot.expressWidth = container.getResources().getDisplayMetrics().widthPixels
                / container.getResources().getDisplayMetrics().density;
        AdSdk.instance.getAdManager().createAdNative(activity).loadBannerAd(slot, new AdNative.LoadListener<View>() {
            @Override
            public void onLoad(View ad) {
                // The load answers later, so the activity may have closed in the meantime; the
                // view is not added to a finishing or destroyed screen.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Clears any earlier banner so that repeated loads replace each other instead
                    // of stacking.
                    container.removeAllViews();
                    container.addView(ad);
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.w("AdBanner", "banner " + code + ": " + message);
            }
        });
    }

    /** Loads an interstitial into adInstance for a later showBanner. */
    public static void loadAd(Activity activity) {
        loadInterstitial(activity, false);
    }

    /** Shows the loaded interstitial, or loads one and shows it. */
    public static void showBanner(Activity activity) {
        // Reuses the cached interstitial only if it has not been shown yet; a shown or missing one
        // starts a fresh load that shows on arrival.
        if (adInstance != null && !adInstance.isShown()) {
            adInstance.show(activity);
        } else {
            loadInterstitial(activity, true);
        }
    }

    private static void loadInterstitial(Activity activity, boolean show) {
        AdSlot slot = slot(insertSlotId, AdSlotType.INTERSTITIAL);
        AdSdk.instance.getAdManager().createAdNative(activity).loadInterstitialAd(slot, new AdNative.LoadListener<InterstitialAd>() {
            @Override
            public void onLoad(InterstitialAd ad) {
                // Cached before showing, so the next showBanner's isShown check applies to this
                // ad.
                adInstance = ad;
                if (show) {
                    ad.show(activity);
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.w("AdBanner", "interstitial " + code + ": " + message);
            }
        });
    }

    private static AdSlot slot(String codeId, AdSlotType type) {
        AdSlot slot = new AdSlot();
        slot.codeId = codeId;
        // Each request asks for exactly one ad.
        slot.adCount = 1;
        slot.requestAdType = type;
        return slot;
    }

    /** Shows a toast on the main thread; callable from any thread. */
    public static void showToast(String message) {
        // Toasts must be made on the main thread, so the call is posted to the main looper; the
        // application instance serves as the context, so no activity is needed.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(MyApplication.instance, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * An alias of showToast.
     */
    public static void showMessage(String message) {
        showToast(message);
    }

    /** Logs the eCPM of a shown ad with the app's ad type code ("3" splash). */
    public static void reportShowEcpm(ShowEcpmInfo info, String adType) {
        Log.i("AdBanner", "show ecpm type=" + adType + " ecpm=" + info.getEcpm());
    }
}

/*
 * Stand-in for the ad SDK's interstitial ad (not the real SDK): a dialog with a labelled view that a
 * tap closes.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public final class InterstitialAd {
    private final AdSlot slot;
    private final MediationManager manager = new MediationManager(this::dismiss);
    private Dialog dialog;

    InterstitialAd(AdSlot slot) {
        this.slot = slot;
    }

    public MediationManager getMediationManager() {
        return manager;
    }

    public boolean isShown() {
        return dialog != null;
    }

    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = new Dialog(activity);
        TextView label = AdNative.label(activity, "插屏广告 · " + slot.codeId + "（点击关闭）", 0xFFC8E6C9);
        label.setMinHeight(activity.getResources().getDisplayMetrics().heightPixels / 3);
        label.setOnClickListener(v -> dismiss());
        dialog.setContentView(label);
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

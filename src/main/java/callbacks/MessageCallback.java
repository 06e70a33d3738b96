/*
 * Handles the splash screen's Handler messages by msg.what, acting on the WelcomeLogoActivity
 * given at construction. It updates the progress bar, shows either splash ad in the shared
 * container, clears that container, or starts the backup ad request.
 */
package callbacks;

import android.os.Handler;
import android.os.Message;

import ads.AdSdk;

import app.ads.AdOwner;
import app.splash.SplashAdHandler;

import com.example.wzcxd2b.ui.WelcomeLogoActivity;

/**
 * The splash screen's handler: 0 shows the countdown's progress, 1 shows the loaded splash ad, 2 the
 * second splash ad, 3 clears the first ad away and 4 requests the second one.
 */
public final class MessageCallback implements Handler.Callback {
    public final int type;
    public final WelcomeLogoActivity activity;

    public MessageCallback(int type, WelcomeLogoActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        WelcomeLogoActivity activity = this.activity;
        switch (msg.what) {
            case 0:
                // The activity's progress field is read when the message is handled, so the bar
                // shows the latest value.
                activity.updateProgress.setProgress(activity.progress);
                return true;
            case 1:
                // Both ads draw into the same splashContainer, and case 3 empties it.
                activity.splashAd.showSplashView(activity.splashContainer);
                return true;
            case 2:
                activity.backupSplashAd.showSplashView(activity.splashContainer);
                return true;
            case 3:
                activity.splashContainer.removeAllViews();
                return true;
            case 4:
                // Like the first request: one handler instance hears the load, another the shown ad.
                AdOwner owner = new AdOwner(activity);
                activity.interactionListener = new SplashAdHandler(owner);
                // The backup request reuses the first request's ad slot.
                activity.backupAdSlot = activity.adSlot;
                AdSdk.instance.getAdManager().createAdNative(activity).loadSplashAd(activity.backupAdSlot, new SplashAdHandler(owner), 5000);
                return true;
            default:
                // Returning false lets the Handler pass unknown messages on to its own
                // handleMessage.
                return false;
        }
    }
}

/*
 * Handles the backup splash ad for an AdOwner whose activity must be a WelcomeLogoActivity. A
 * loaded ad is stored as backupSplashAd with the activity's interaction listener and signalled by
 * handler message 2. A skip marks the ad as shown, and a timeout goes to the main screen.
 */
package app.splash;

import app.ads.AdOwner;
import app.ad.AdBanner;
import app.listener.SplashAdCallback;
import app.listener.SplashAdListener;
import app.mediation.ShowEcpmInfo;

import android.os.Message;

import com.byazt.kwh.SplashAd;
import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

public final class SplashAdHandler implements SplashAdCallback, SplashAdListener {
    public final AdOwner owner;

    public SplashAdHandler(AdOwner owner) {
        this.owner = owner;
    }

    @Override
    public void checkEcpm(SplashAd splashAd) {
        ShowEcpmInfo ecpmInfo = splashAd.getMediationManager().getShowEcpm();
        AdBanner.reportShowEcpm(ecpmInfo, "3");
        String price = "0.00";
        if (ecpmInfo.getEcpm() != null) {
            String ecpm = ecpmInfo.getEcpm();
            if (!ecpm.isEmpty() && !ecpm.equals("null")) {
                price = ecpm;
            }
        }
        // A missing eCPM is parsed as 0.0 here, so any positive floor switches to mode 2. Example:
        // floor 10 with no eCPM sets mode 2, and floor 0 leaves the mode unchanged.
        double currentPrice = Double.parseDouble(price);
        int floorPrice = MyApplication.ecpmFloor;
        if (currentPrice < ((double) floorPrice) && floorPrice > 0) {
            MyApplication.adMode = 2;
        }
    }

    @Override
    public void onAdLoaded(SplashAd ad) {
        WelcomeLogoActivity activity = (WelcomeLogoActivity) this.owner.activity;
        activity.backupSplashAd = ad;
        activity.backupSplashAd.setSplashAdListener(activity.interactionListener);
        Message msg = activity.handler.obtainMessage(2);
        msg.sendToTarget();
    }

    @Override
    public void onAdSkipped() {
        ((WelcomeLogoActivity) this.owner.activity).isAdShown = true;
    }

    @Override
    public void onAdTimeout() {
        ((WelcomeLogoActivity) this.owner.activity).goToMain();
    }
}

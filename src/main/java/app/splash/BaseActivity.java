/*
 * Base for activities that tracks whether the whole app is in the foreground, using static state
 * shared by every subclass: onStart and onStop move MyApplication.startedActivityCount, and the
 * count reaching zero sets isInBackground. The next onStart more than 500 ms after the last
 * onPause rebuilds the task from WelcomeLogoActivity when adMode is 0, and otherwise only clears
 * the flag. A start without the flag loads the banner in adMode 0. onPause, onStart and onStop are
 * final, so subclasses cannot skip this bookkeeping.
 */
package app.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

import app.ad.AdBanner;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseActivity extends AppCompatActivity {

    public static final ArrayList listeners = new ArrayList();
    public static boolean isInBackground = false;
    /**
     * Time of the latest onPause in any subclass, in milliseconds; zero means none recorded.
     */
    public static long lastPauseTime = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A freshly created activity clears the flag, so its onStart takes the fresh-start branch.
        isInBackground = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStop decrements startedActivityCount, and reaching zero marks the app as being in the
        // background.
        MyApplication.startedActivityCount++;

        if (isInBackground) {
            // With no pause recorded, the time is stamped and isInBackground stays set, so the
            // next onStart repeats the check.
            if (lastPauseTime == 0) {
                lastPauseTime = System.currentTimeMillis();
                return;
            }
            // Example: a pause at 1000 ms and a restart at 1400 ms give 400, so nothing happens
            // and the flag stays set; a restart at 1600 ms passes.
            if (System.currentTimeMillis() - lastPauseTime > 500) {
                isInBackground = false;
                // 列表中存在任何元素都会抛出异常
                Iterator iterator = listeners.iterator();
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    throw new ClassCastException();
                }
                // When adMode is 0, the task is rebuilt from WelcomeLogoActivity, and the ad's
                // mediation manager is destroyed before the restart.
                if (MyApplication.adMode == 0) {
                    Intent restartIntent = new Intent(this, WelcomeLogoActivity.class);
                    restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // 销毁广告实例
                    if (AdBanner.adInstance != null && AdBanner.adInstance.getMediationManager() != null) {
                        AdBanner.adInstance.getMediationManager().destroy();
                    }
                    startActivity(restartIntent);
                    finishAffinity();
                    return;
                }
            }
        } else {
            // A fresh start, not a return from the background, loads the banner when adMode is
            // 0.
            if (MyApplication.adMode == 0) {
                AdBanner.loadAd(this);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        MyApplication.startedActivityCount--;
        if (MyApplication.startedActivityCount == 0) {
            isInBackground = true;
            // 列表中存在任何元素都会抛出异常
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }
    }
}

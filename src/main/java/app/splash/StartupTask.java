/*
 * Runs one startup step for the splash activity, chosen by index. Index 0 queues the bypass step
 * and starts background task 2. Index 1 waits for the SDK. Index 2 forces mode 2 and goes to the
 * main screen. Index 3 requests the OAID. Any other index performs one-time initialization and
 * then starts the activity's load thread.
 */
package app.splash;

import android.content.pm.PackageManager;
import android.os.Build;

import app.callback.DispatchCallback;
import app.config.ActivityTracker;
import app.ad.AdBanner;
import app.config.ProgressPrefs;
import app.config.SlotHolder;
import app.sdk.SdkInitializer;
import app.state.SdkInitState;
import app.task.BackgroundTask;
import app.task.HttpClientHolder;

import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

public final class StartupTask implements Runnable {
    public final int index;
    public final WelcomeLogoActivity activity;

    public StartupTask(WelcomeLogoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // Step 2 is queued on the main handler, so it runs after this call returns, by
                // which point background task 2 has been started.
                this.activity.mainHandler.post(new StartupTask(this.activity, 2));
                new Thread(new BackgroundTask(2)).start();
                return;
            case 1:
                this.activity.waitForSdkReady();
                return;
            case 2:
                // Mode 2 is set before the progress and navigation calls, so they see the bypass
                // mode.
                MyApplication.adMode = 2;
                this.activity.updateProgress.setProgress(100);
                this.activity.goToMain();
                return;
            case 3:
                // The OAID result is delivered to DispatchCallback case 18 along with this task.
                UMConfigure.getOaid(this.activity, new DispatchCallback(18, this));
                return;
            default:
                // Registers the crash callback with kill-after-crash disabled, then creates the
                // shared HTTP client holder.
                UMCrash.enableKillProcessAfterCrash(false);
                UMCrash.registerUMCrashCallback(new CrashMessageCallback());
                (HttpClientHolder.instance = new HttpClientHolder()).initClient();
                MyApplication app = MyApplication.instance;
                // Double-checked: the unlocked read skips the lock once initialization is done,
                // and the second check under the class lock stops SdkInitializer.init from running
                // twice. With no application instance, the SDK is not initialized.
                if (!SdkInitState.initialized && app != null) {
                    synchronized (SdkInitState.class) {
                        if (!SdkInitState.initialized) {
                            SdkInitializer.init(app);
                            SdkInitState.initialized = true;
                        }
                    }
                }
                MyApplication application = MyApplication.instance;
                ProgressPrefs progressPrefs = AdBanner.progressPrefs;
                // Ad state is rebuilt when any of its three parts is missing. An existing
                // ProgressPrefs is kept, and the lifecycle tracker is registered again each time
                // this branch runs.
                if (AdBanner.application == null || AdBanner.slotHolder == null || progressPrefs == null) {
                    AdBanner.application = application;
                    ActivityTracker tracker = ActivityTracker.getInstance();
                    if (application != null) {
                        application.registerActivityLifecycleCallbacks(tracker);
                    }
                    AdBanner.slotHolder = new SlotHolder();
                    AdBanner.slotHolder.application = AdBanner.application;
                    if (progressPrefs == null) {
                        progressPrefs = new ProgressPrefs(7);
                    }
                    AdBanner.progressPrefs = progressPrefs;
                }
                // The build fingerprint serves as the device id.
                MyApplication.deviceId = Build.FINGERPRINT;
                // On NameNotFoundException, versionName keeps its previous value.
                try {
                    MyApplication.versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The load thread starts last, after the client, SDK, ad state and version name
                // are set.
                this.activity.loadThread.start();
                return;
        }
    }
}

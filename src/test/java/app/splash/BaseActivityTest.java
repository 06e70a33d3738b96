/*
 * Tests BaseActivity's rule on coming back from the background. In mode 0 a fresh page loads the
 * interstitial, and a return after more than 500 ms restarts from WelcomeLogoActivity with a
 * cleared task. A quicker return, or another mode, keeps the page. reset clears the static mode,
 * counters and ad state, which would otherwise leak between tests.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import ads.AdConfig;
import ads.AdSdk;

import app.ad.AdBanner;

import com.example.wzcxd2b.home.fixed.JjssActivity;
import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import options.SdkOptions;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Before
    public void reset() {
        MyApplication.adMode = 0;
        MyApplication.startedActivityCount = 0;
        BaseActivity.isInBackground = false;
        BaseActivity.lastPauseTime = 0;
        AdBanner.adInstance = null;
        AdBanner.insertSlotId = "insert-1001";
        AdSdk.instance.init(RuntimeEnvironment.getApplication(), new AdConfig(), new SdkOptions(10));
    }

    /** Sends the page to the background for the given time (looper and real) and brings it back. */
    private static Intent returnAfter(ActivityController<JjssActivity> page, long ms) throws InterruptedException {
        page.pause().stop();
        assertTrue(BaseActivity.isInBackground);
        // Both clocks are advanced, so the gap is seen whichever clock measures the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
        page.restart().resume();
        // Null means nothing was started on return.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void freshStartInModeZeroLoadsTheAd() {
        Robolectric.buildActivity(JjssActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(AdBanner.adInstance);
    }

    @Test
    public void modeZeroReturnAfterMoreThan500msRestartsFromTheSplash() throws Exception {
        ActivityController<JjssActivity> page = Robolectric.buildActivity(JjssActivity.class).setup();
        Intent restart = returnAfter(page, 600);
        assertEquals(WelcomeLogoActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the old page stack, and the old page finishes too.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void quickReturnOrOtherModeStaysOnThePage() throws Exception {
        ActivityController<JjssActivity> page = Robolectric.buildActivity(JjssActivity.class).setup();
        // 300 ms is under the limit. In mode 2 even 600 ms starts nothing, and the page never
        // finishes.
        assertNull(returnAfter(page, 300));
        MyApplication.adMode = 2;
        assertNull(returnAfter(page, 600));
        assertFalse(page.get().isFinishing());
    }
}

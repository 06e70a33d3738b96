/*
 * Drives the splash screen through both ad modes under Robolectric and checks when it moves on to
 * the main screen. `start` sets the static ad state, launches the welcome screen, triggers the ad
 * load and lets 600 ms pass. After that the tests read what the splash container shows and advance
 * the looper clock until the next activity is started. The SDK, slot id and mode are static, so
 * every test must set them before launching.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.AdConfig;
import ads.AdSdk;

import app.ad.AdBanner;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.MainActivity;
import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash ad part of the launch, from the point the ad config has been applied. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdFlowTest {
    private WelcomeLogoActivity start(int mode) {
        // The SDK is initialised with a default config before the activity exists, because the
        // welcome screen asks it for ads during `loadAdOrRetry`.
        AdSdk.instance.init(RuntimeEnvironment.getApplication(), new AdConfig(), null);
        AdBanner.slotId = "open-1";
        MyApplication.adMode = mode;
        WelcomeLogoActivity activity = Robolectric.buildActivity(WelcomeLogoActivity.class).setup().get();
        // The container is assigned by hand before the load, since the ad is added as a child of
        // this view.
        activity.splashContainer = activity.findViewById(R.id.fl_content);
        activity.loadAdOrRetry();
        // `idleFor` on the paused main looper moves its clock forward and runs every task posted
        // for that time, so 600 ms lets the delayed ad load finish.
        idle(600);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String shown(WelcomeLogoActivity activity) {
        // The ad sits in a frame that is the container's first child. The frame's first child is
        // the text naming the slot, and its second child is the skip view used in the mode-zero
        // test.
        ViewGroup frame = (ViewGroup) activity.splashContainer.getChildAt(0);
        return ((TextView) frame.getChildAt(0)).getText().toString();
    }

    private static void assertEnteredMain(WelcomeLogoActivity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modeOneShowsSplashAdAndEntersMainWhenItEnds() {
        WelcomeLogoActivity activity = start(1);
        assertNotNull(activity.splashAd);
        assertTrue(shown(activity).contains("open-1"));
        // Nothing may be started while the ad is still up.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // A further 3.5 s of looper time must be enough for the ad to end and hand over to the
        // main screen.
        idle(3500);
        assertEnteredMain(activity);
    }

    @Test
    public void modeZeroSkipShowsSecondSplashAdThenMain() {
        WelcomeLogoActivity activity = start(0);
        View skip = ((ViewGroup) activity.splashContainer.getChildAt(0)).getChildAt(1);
        // In mode 0, skipping the first ad accepts the privacy prompt and loads a backup splash ad
        // into the same container, with the same slot id. Only after that does the main screen
        // follow.
        skip.performClick();
        idle(600);
        assertTrue(activity.isPrivacyAccepted);
        assertNotNull(activity.backupSplashAd);
        assertTrue(shown(activity).contains("open-1"));
        idle(3500);
        assertEnteredMain(activity);
    }
}

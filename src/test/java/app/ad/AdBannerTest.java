/*
 * Robolectric tests of how CplxActivity fills its ad area through AdBanner, driven by
 * MyApplication.adMode and AdBanner's static slot ids. setUp inits the SDK and clears adInstance,
 * because static fields outlive each test within the same process.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdConfig;
import ads.AdSdk;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.home.fixed.CplxActivity;
import com.example.wzcxd2b.manage.MyApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    @Before
    public void setUp() {
        AdSdk.instance.init(RuntimeEnvironment.getApplication(), new AdConfig(), null);
        AdBanner.infoSlotId = "info-1";
        AdBanner.insertSlotId = "insert-1";
        AdBanner.adInstance = null;
    }

    /**
     * The mode is set before the page is built, since the outcome depends on it at start. 500 ms
     * of main looper then lets the posted ad work finish.
     */
    private CplxActivity open(int mode) {
        MyApplication.adMode = mode;
        CplxActivity page = Robolectric.buildActivity(CplxActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return page;
    }

    @Test
    public void pageShowsBannerAndFreshStartPreloadsInterstitial() {
        CplxActivity page = open(0);
        FrameLayout ad = page.findViewById(R.id.layout_ad);
        assertEquals(1, ad.getChildCount());
        // The shown banner is a TextView carrying the slot id, so its text proves infoSlotId was
        // used.
        assertTrue(((TextView) ad.getChildAt(0)).getText().toString().contains("info-1"));
        assertNotNull(AdBanner.adInstance);
        // A non-null adInstance shows that a fresh start preloaded the interstitial, which
        // showBanner then displays as a dialog.
        AdBanner.showBanner(page);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedOrModeTwoBannerLeavesPageUsable() {
        // An empty info slot id makes the banner fail and leaves the ad area empty.
        AdBanner.infoSlotId = "";
        CplxActivity page = open(0);
        assertEquals(0, ((FrameLayout) page.findViewById(R.id.layout_ad)).getChildCount());
        AdBanner.infoSlotId = "info-1";
        // Mode 2 shows no banner even with a valid slot id, and the exit button still closes the
        // page.
        page = open(2);
        assertEquals(0, ((FrameLayout) page.findViewById(R.id.layout_ad)).getChildCount());
        page.findViewById(R.id.exit).performClick();
        assertTrue(page.isFinishing());
    }
}

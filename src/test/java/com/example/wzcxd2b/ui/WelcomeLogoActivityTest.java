/*
 * Drives the splash screen against StubServer's ConfigHandler. The tests cover the first-launch
 * consent dialog and its policy links, the countdown that leads to MainActivity for each advert
 * mode, and the error dialogs raised by bad server answers. Each test edits ConfigHandler.settings
 * before launching, because the activity fetches the settings while starting. Waits mix looper
 * idling with real sleeps because the HTTP calls and the countdown's clock run on real time.
 */
package com.example.wzcxd2b.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ad.AdBanner;
import app.config.ProgressPrefs;
import app.state.SdkInitState;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.MainActivity;
import com.example.wzcxd2b.WebActivity;
import com.example.wzcxd2b.manage.MyApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ConfigHandler;

@RunWith(RobolectricTestRunner.class)
public class WelcomeLogoActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        server.StubServer.start();
    }

    @Before
    public void reset() throws Exception {
        // Reloads the server settings and blanks the static app and ad state, which outlive an
        // activity and would carry one test's result into the next.
        ConfigHandler.settings = ConfigHandler.load();
        MyApplication.adMode = 0;
        MyApplication.uuid = "";
        AdBanner.openSlotId = AdBanner.infoSlotId = AdBanner.insertSlotId = AdBanner.slotId = "";
        SdkInitState.initialized = false;
    }

    private static WelcomeLogoActivity launch(boolean agreed) {
        if (agreed) {
            // getInstance sets up the static prefs before they are written. commit writes at once,
            // so the activity sees the agreement during setup.
            ProgressPrefs.getInstance(RuntimeEnvironment.getApplication());
            ProgressPrefs.prefs.edit().putBoolean("isAgree", true).commit();
        }
        return Robolectric.buildActivity(WelcomeLogoActivity.class).setup().get();
    }

    /**
     * Idles the main looper 100 ms at a time, letting as much real time pass (the HTTP threads and
     * the countdown's clock run in it), until done.
     */
    private static boolean runUntil(BooleanSupplier done, long ms) throws InterruptedException {
        // The condition is checked before every 100 ms step and once more at the end, so a result
        // that arrives in the last step still counts.
        for (long t = 0; t < ms; t += 100) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    private static Intent next() {
        // Peeking leaves the intent queued, so started() can call next() twice and later checks
        // still see it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static boolean started(Class<?> type) {
        return next() != null && next().getComponent().getClassName().equals(type.getName());
    }

    @Test
    public void onFirstLaunchWelcomeLogoActivityShowsTheConsentDialog() {
        launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("欢迎使用交通违规查询", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("不同意并退出", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
    }

    @Test
    public void policyLinksOpenWebActivityOnTheirPages() {
        launch(false);
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.tv_body);
        String[] links = {"《隐私政策》", "《用户协议》"};
        String[] urls = {MyApplication.privacyPolicyUrl, MyApplication.userAgreementUrl};
        for (int i = 0; i < 2; i++) {
            // Puts the cursor one character inside each link so the click on the body acts on that
            // link's span.
            int start = body.getText().toString().indexOf(links[i]) + 1;
            Selection.setSelection((Spannable) body.getText(), start, start);
            body.performClick();
            // The policy page opens in WebActivity with its address in the WebUrl extra, and
            // WebActivity loads that exact address.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("WebUrl"));
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(urls[i], shadowOf(web.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void refusingClosesAndAgreeingStartsTheCountdown() {
        WelcomeLogoActivity refused = launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Refusing finishes the activity without storing the agreement.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(ProgressPrefs.prefs.getBoolean("isAgree", false));

        WelcomeLogoActivity agreed = launch(false);
        // Agreeing stores isAgree, starts the countdown and keeps the activity open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertTrue(ProgressPrefs.prefs.getBoolean("isAgree", false));
        assertTrue(agreed.countdownTimer.running);
        assertFalse(agreed.isFinishing());
    }

    @Test
    public void secondLaunchSkipsTheDialog() {
        WelcomeLogoActivity activity = launch(true);
        // With agreement already stored, no dialog is shown and the countdown starts at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.countdownTimer.running);
    }

    @Test
    public void modeTwoGoesToMainWhenTheCountdownEnds() throws Exception {
        ConfigHandler.settings.published.get(0).advertModel = 2;
        WelcomeLogoActivity activity = launch(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        long agreedAt = System.currentTimeMillis();
        assertTrue(runUntil(() -> started(MainActivity.class), 20000));
        // MainActivity starts no sooner than 6 s after agreeing, the length of the countdown.
        assertTrue(System.currentTimeMillis() - agreedAt >= 6000);
        assertEquals(2, MyApplication.adMode);
        assertFalse(MyApplication.uuid.isEmpty());
        // The id text shows the uuid with an "ID:" prefix. The slot id is taken from the published
        // settings.
        assertEquals("ID:" + MyApplication.uuid, activity.idText.getText().toString());
        assertEquals("open-1001", AdBanner.slotId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modesZeroAndOneGoToMainThroughTheSplashAds() throws Exception {
        for (int mode = 0; mode <= 1; mode++) {
            ConfigHandler.settings.published.get(0).advertModel = mode;
            WelcomeLogoActivity activity = launch(true);
            ViewGroup container = activity.findViewById(R.id.fl_content);
            // A splash ad view must enter fl_content before MainActivity starts.
            assertTrue(runUntil(() -> container.getChildCount() > 0, 20000));
            assertTrue(runUntil(() -> started(MainActivity.class), 20000));
            // Mode 0 shows a second splash ad after the first one ends; mode 1 goes straight on.
            assertEquals(mode == 0, activity.backupSplashAd != null);
            // Clears the queued start so the second mode's check cannot be satisfied by the first
            // mode's intent.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
    }

    /** Launches an agreed start with the given server settings and waits for an error dialog. */
    private static AlertDialog errorDialog(WelcomeLogoActivity[] holder) throws Exception {
        holder[0] = launch(true);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null, 20000));
        // The countdown is paused while an error dialog is showing.
        assertTrue(holder[0].countdownTimer.paused);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's button; the dialog hands the click on through the main looper. */
    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog posts the click, so the looper is idled for the handler to run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void serverErrorsShowTheirDialogsAndTheButtonClosesTheApp() throws Exception {
        String[] titles = {"网络异常", "网络异常", "软件升级中....", "软件升级中...", "加载异常--2--", "加载异常", "加载异常"};
        for (int i = 0; i < titles.length; i++) {
            // @Before runs once per test, so each case resets by hand. ShadowDialog.reset makes
            // the latest dialog this round's.
            reset();
            ShadowDialog.reset();
            ConfigHandler.Settings s = ConfigHandler.settings;
            switch (i) {
                // A status of 0 from either server call gives the network title. An error status
                // gives an upgrade title whose dot count tells the two calls apart. A duplicated
                // published entry, or a missing advertModel or openSlotId, gives a load-error
                // title.
                case 0: s.riskStatus = 0; break;
                case 1: s.configStatus = 0; break;
                case 2: s.riskStatus = 500; break;
                case 3: s.configStatus = 503; break;
                case 4: s.published.add(s.published.get(0)); break;
                case 5: s.published.get(0).advertModel = null; break;
                default: s.published.get(0).openSlotId = null;
            }
            WelcomeLogoActivity[] activity = new WelcomeLogoActivity[1];
            AlertDialog dialog = errorDialog(activity);
            assertEquals("case " + i, titles[i], title(dialog));
            press(dialog);
            assertTrue("case " + i, activity[0].isFinishing());
        }
    }

    @Test
    public void versionErrorSendsToTheAppStore() throws Exception {
        // With a published version of 0.9, the version dialog's button opens a market link for
        // this app and finishes the activity.
        ConfigHandler.settings.published.get(0).version = "0.9";
        WelcomeLogoActivity[] activity = new WelcomeLogoActivity[1];
        AlertDialog dialog = errorDialog(activity);
        assertEquals("版本异常", title(dialog));
        press(dialog);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.czzmh.jtwgclzn", market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void noOaidAndNoImeiShowsTheDeviceInfoErrorThatAsksForThePermission() throws Exception {
        // There is no ANDROID_ID here, and with the SDK setup already done in this process the app
        // makes no device id of its own: the OAID answer is empty and the IMEI permission not granted.
        SdkInitState.initialized = true;
        WelcomeLogoActivity[] activity = new WelcomeLogoActivity[1];
        AlertDialog dialog = errorDialog(activity);
        assertEquals("设备信息异常", title(dialog));
        // The device-info failure sets adMode to -1, and the button then asks for a permission
        // with request code 10086.
        assertEquals(-1, MyApplication.adMode);
        press(dialog);
        assertEquals(10086, shadowOf(activity[0]).getLastRequestedPermission().requestCode);
    }
}

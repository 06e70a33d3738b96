/*
 * Tests the fixed information pages and the emergency-call page. Every information page must carry
 * an ad banner, show substantial text and finish on exit. The deduction page is the exception: it
 * loads bundled HTML into a WebView and is checked separately. The emergency page must confirm in
 * a dialog before it opens the dialer.
 */
package com.example.wzcxd2b.home.fixed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.czzmh.jtwgclzn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FixedPagesTest {

    /** Length of the longest text shown under v. */
    private static int longestText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().length();
        int max = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                max = Math.max(max, longestText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return max;
    }

    @Test
    public void pagesShowContentAndAdBannerAndExitCloses() throws Exception {
        Class<?>[] pages = {JtxhActivity.class, JtbzActivity.class, JjssActivity.class, YjtjActivity.class,
                WzzsActivity.class, CplxActivity.class, DeductionCriteriaActivity.class};
        for (Class<?> page : pages) {
            Activity a = Robolectric.buildActivity(page.asSubclass(Activity.class)).setup().get();
            assertNotNull(page.getSimpleName(), a.findViewById(R.id.layout_ad));
            // The deduction page is skipped here because its text lives inside the WebView, not in
            // TextViews.
            if (page != DeductionCriteriaActivity.class) {
                // More than 150 characters in at least one text view means the page has real
                // content, not just a title.
                assertTrue(page.getSimpleName(), longestText(a.findViewById(R.id.main)) > 150);
            }
            a.findViewById(R.id.exit).performClick();
            assertTrue(page.getSimpleName(), a.isFinishing());
        }
        DeductionCriteriaActivity d = Robolectric.buildActivity(DeductionCriteriaActivity.class).setup().get();
        WebView web = d.findViewById(R.id.webview_regulation);
        // The WebView loads a raw resource through the `android_res` file URL. The resource itself
        // must contain a table and the point values 12 and 1.
        assertEquals("file:///android_res/raw/regulation.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = d.getResources().openRawResource(R.raw.regulation)) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<table") && html.contains("12分") && html.contains("1分"));
        }
    }

    @Test
    public void rescueEntryAsksThenDialsAndCancelDoesNothing() {
        EmergencyPhoneActivity a = Robolectric.buildActivity(EmergencyPhoneActivity.class).setup().get();
        int[] ids = {R.id.layout_rescue_pingan, R.id.layout_rescue_renbao, R.id.layout_rescue_taiping,
                R.id.layout_rescue_didi, R.id.layout_rescue_allianz, R.id.layout_rescue_roaddo,
                R.id.layout_rescue_chexiang, R.id.layout_rescue_sinopec, R.id.layout_rescue_petrochina,
                R.id.layout_rescue_yijie};
        // Every rescue entry must have a click listener.
        for (int id : ids) assertTrue(a.findViewById(id).hasOnClickListeners());

        a.findViewById(R.id.layout_rescue_pingan).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message carries the number to be dialled, and nothing is started before the
        // user answers.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("95511转5转2"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.layout_rescue_didi).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // The positive button starts `ACTION_DIAL` with a `tel:` URI. That opens the dialer with
        // the number filled in and does not place the call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000999", dial.getDataString());
        a.findViewById(R.id.exit).performClick();
        assertTrue(a.isFinishing());
    }
}

/*
 * Clicks every home entry of MainActivity in turn and checks that it starts the expected activity
 * and that the eight fixed entries turn unclickable while the search field does not. It then runs
 * the main looper past the guard and checks that the first entry is clickable again with the
 * activity still alive. ids and screens are parallel arrays paired by index.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.czzmh.jtwgclzn.R;
import com.example.app.home.HomeSearchActivity;
import com.example.wzcxd2b.MainActivity;
import com.example.wzcxd2b.home.fixed.CplxActivity;
import com.example.wzcxd2b.home.fixed.DeductionCriteriaActivity;
import com.example.wzcxd2b.home.fixed.EmergencyPhoneActivity;
import com.example.wzcxd2b.home.fixed.JjssActivity;
import com.example.wzcxd2b.home.fixed.JtbzActivity;
import com.example.wzcxd2b.home.fixed.JtxhActivity;
import com.example.wzcxd2b.home.fixed.WzzsActivity;
import com.example.wzcxd2b.home.fixed.YjtjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    @Test
    public void eachHomeEntryOpensItsScreenBehindTheClickGuard() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search field must stay last, at index 8, because the clickable check below compares
        // the index with 8.
        int[] ids = {R.id.layout_hm1, R.id.layout_hm2, R.id.layout_hm3, R.id.layout_hm4, R.id.layout_yjdh,
                R.id.layout_yjtj, R.id.iv_knowledge, R.id.iv_type, R.id.et_search};
        Class<?>[] screens = {DeductionCriteriaActivity.class, JtxhActivity.class, JtbzActivity.class,
                JjssActivity.class, EmergencyPhoneActivity.class, YjtjActivity.class, WzzsActivity.class,
                CplxActivity.class, HomeSearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            View entry = a.findViewById(ids[i]);
            entry.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click's launch; if a click starts nothing it returns null and the next line throws.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The eight fixed entries are blocked for a moment; the search field is not.
            assertEquals(i == 8, entry.isClickable());
        }
        // Advancing the paused main looper by 2.1 s runs the delayed tasks due in that span,
        // within which the test expects clickability to be restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(a.findViewById(R.id.layout_hm1).isClickable());
        // The clicks must start other screens without finishing MainActivity.
        assertFalse(a.isFinishing());
    }
}

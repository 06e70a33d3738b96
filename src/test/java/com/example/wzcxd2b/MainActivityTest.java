/*
 * Tests tab switching in the main activity: the home and study fragments are shown and hidden in
 * turn, and the photo tab swaps the fragment frame for a list of photo specs. The status-bar
 * height read at startup must be applied as the top margin of each fragment's top bar. The tabs
 * are clicked in turn, and the test checks which views are visible after each click.
 */
package com.example.wzcxd2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.imagesave.ZjzItem;
import app.study.ui.StudyFragment;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the top margin of the view with id `layout_top` inside a fragment's root view.
     */
    private static int topMargin(View root) {
        return ((ViewGroup.MarginLayoutParams) root.findViewById(R.id.layout_top).getLayoutParams()).topMargin;
    }

    @Test
    public void tabsShowHomeStudyAndIdPhotoListWithTheTopMarginSet() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The status-bar height is measured during setup and must be positive, or the margin
        // checks below would pass trivially with zero.
        assertTrue(MyApplication.statusBarHeight > 0);
        HomeFragment home = (HomeFragment) a.fragments[0];
        assertTrue(home.isVisible());
        assertEquals(MyApplication.statusBarHeight, topMargin(home.rootView));

        a.findViewById(R.id.tv_tab_study).performClick();
        // Idling lets the fragment transaction run, so that the hidden and visible states below
        // are settled.
        shadowOf(Looper.getMainLooper()).idle();
        StudyFragment study = (StudyFragment) a.fragments[1];
        assertTrue(study.isVisible());
        assertTrue(home.isHidden());
        assertTrue(a.findViewById(R.id.tv_tab_study).isSelected());
        assertEquals(MyApplication.statusBarHeight, topMargin(study.rootView));

        a.findViewById(R.id.tv_tab_photo).performClick();
        RecyclerView list = a.findViewById(R.id.rv_zjz);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_main).getVisibility());
        // The photo list has one row per spec returned by `ZjzItem.specs()`.
        assertEquals(ZjzItem.specs().size(), list.getAdapter().getItemCount());

        a.findViewById(R.id.tv_tab_home).performClick();
        assertTrue(home.isVisible());
        // Going back to home hides the photo list again.
        assertEquals(View.GONE, list.getVisibility());
    }
}

/*
 * The main screen with three tabs. Tabs 0 and 1 are fragments swapped inside fl_main, and tab 2 is
 * a RecyclerView of ZjzItem specs in the activity's own layout. showTab is the single path for
 * switching, both at start and on tab taps. It toggles the selected tab, the fragment transaction
 * and the visibility of the two containers.
 */
package com.example.wzcxd2b;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imagesave.ItemAdapter;
import app.imagesave.ZjzItem;
import app.splash.BaseActivity;
import app.study.ui.StudyFragment;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;

import ui.HomeFragment;

/**
 * The main screen: tabs for home, study and the ID-photo spec list. The status bar height is kept
 * in MyApplication.statusBarHeight, the top bar margin both fragments apply.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public Fragment[] fragments;
    public TextView[] tabs;
    public RecyclerView photoList;
    /**
     * The starting value -1 matches no tab, so the first showTab(0) is not skipped.
     */
    public int current = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // getIdentifier returns 0 when the system dimension is missing, which leaves the height at
        // 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        MyApplication.statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;

        photoList = findViewById(R.id.rv_zjz);
        // The top padding keeps the list below the status bar, since edge-to-edge drawing lets
        // content extend under it.
        photoList.setPadding(0, MyApplication.statusBarHeight, 0, 0);
        photoList.setLayoutManager(new LinearLayoutManager(this));
        ItemAdapter adapter = new ItemAdapter();
        adapter.items = ZjzItem.specs();
        photoList.setAdapter(adapter);

        // fragments holds only tabs 0 and 1, which is why showTab handles index 2 without a
        // transaction.
        fragments = new Fragment[]{new HomeFragment(), new StudyFragment()};
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_study),
                findViewById(R.id.tv_tab_photo)};
        for (TextView tab : tabs) tab.setOnClickListener(this);
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // Taps are matched by view identity against tabs, so the index is the tab's place in the
        // array.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) showTab(i);
        }
    }

    /** Shows tab 0 (home), 1 (study) or 2 (ID photos) and marks its button. */
    public void showTab(int index) {
        // Tapping the tab that is already selected does nothing.
        if (index == current) return;
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        if (index < 2) {
            // A fragment is added the first time its tab is shown, then only shown and hidden.
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            if (!fragments[index].isAdded()) t.add(R.id.fl_main, fragments[index]);
            // With two fragments, 1 - index is the other one, and it is hidden only if it was ever
            // added.
            if (fragments[1 - index].isAdded()) t.hide(fragments[1 - index]);
            // commitNow applies the change at once, before the visibility changes below.
            t.show(fragments[index]).commitNow();
        }
        // For tab 2 the fragments are left as they were and only the container is hidden, so
        // returning to a fragment tab shows it as it was left.
        findViewById(R.id.fl_main).setVisibility(index < 2 ? View.VISIBLE : View.GONE);
        photoList.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
    }
}

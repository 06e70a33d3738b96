/*
 * Opens a screen from the home fragment, chosen by the index HomeFragment gave the clicked view.
 * Indexes 0 to 7 first pass the view to ViewUtils.handleClick and then start their activity. Any
 * other index, such as 8 for the search box, starts HomeSearchActivity without that call. Every
 * Intent uses fragment.context, which HomeFragment sets in onCreateView before attaching these
 * listeners.
 */
package ui;

import android.content.Intent;
import android.view.View;

import app.splash.ViewUtils;

import com.example.app.home.HomeSearchActivity;
import com.example.wzcxd2b.home.fixed.CplxActivity;
import com.example.wzcxd2b.home.fixed.DeductionCriteriaActivity;
import com.example.wzcxd2b.home.fixed.EmergencyPhoneActivity;
import com.example.wzcxd2b.home.fixed.JjssActivity;
import com.example.wzcxd2b.home.fixed.JtbzActivity;
import com.example.wzcxd2b.home.fixed.JtxhActivity;
import com.example.wzcxd2b.home.fixed.WzzsActivity;
import com.example.wzcxd2b.home.fixed.YjtjActivity;

public final class NavClickListener implements View.OnClickListener {
    /**
     * 0 to 3 come from layout_hm1 to layout_hm4, 4 from layout_yjdh, 5 from layout_yjtj, 6 from
     * iv_knowledge, 7 from iv_type and 8 from et_search.
     */
    public final int index;
    /**
     * Supplies both startActivity and the context for each Intent.
     */
    public final HomeFragment fragment;

    public NavClickListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, DeductionCriteriaActivity.class));
                break;
            case 1:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, JtxhActivity.class));
                break;
            case 2:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, JtbzActivity.class));
                break;
            case 3:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, JjssActivity.class));
                break;
            case 4:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, EmergencyPhoneActivity.class));
                break;
            case 5:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, YjtjActivity.class));
                break;
            case 6:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, WzzsActivity.class));
                break;
            case 7:
                ViewUtils.handleClick(view);
                fragment.startActivity(new Intent(fragment.context, CplxActivity.class));
                break;
            default:
                fragment.startActivity(new Intent(fragment.context, HomeSearchActivity.class));
                break;
        }
    }
}

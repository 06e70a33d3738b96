/*
 * Home screen fragment that inflates its layout once and keeps it in rootView. On each
 * onCreateView it refreshes context and activity, loads a banner ad into the layout_ad container,
 * and offsets the top bar by the status bar height. Nine views get a NavClickListener with indexes
 * 0 to 8, which the listener maps to the screens they open.
 */
package ui;

import app.ad.AdBanner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and read by NavClickListener as the Intent context, so it is null until
     * the view has been created.
     */
    public Context context;
    public FragmentActivity activity;
    public FrameLayout adContainer;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflated once; later onCreateView calls reuse it instead of inflating again.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // With attachToRoot false, the fragment manager adds the returned view to container
            // itself.
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }

        context = getContext();
        activity = getActivity();
        adContainer = rootView.findViewById(R.id.layout_ad);
        // Runs on every onCreateView, including when rootView is reused, after context, activity
        // and the container have been set.
        AdBanner.loadBanner(context, activity, adContainer);

        // MyApplication.statusBarHeight becomes the top bar's top margin, which layout params take
        // in pixels.
        int topMargin = MyApplication.statusBarHeight;
        LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
        mParams.topMargin = topMargin;
        layoutTop.setLayoutParams(mParams);
        // Indexes 0 to 7 open screens after ViewUtils.handleClick; index 8, on the search box,
        // opens HomeSearchActivity.
        rootView.findViewById(R.id.layout_hm1).setOnClickListener(new NavClickListener(HomeFragment.this, 0));
        rootView.findViewById(R.id.layout_hm2).setOnClickListener(new NavClickListener(HomeFragment.this, 1));
        rootView.findViewById(R.id.layout_hm3).setOnClickListener(new NavClickListener(HomeFragment.this, 2));
        rootView.findViewById(R.id.layout_hm4).setOnClickListener(new NavClickListener(HomeFragment.this, 3));
        rootView.findViewById(R.id.layout_yjdh).setOnClickListener(new NavClickListener(HomeFragment.this, 4));
        rootView.findViewById(R.id.layout_yjtj).setOnClickListener(new NavClickListener(HomeFragment.this, 5));
        rootView.findViewById(R.id.iv_knowledge).setOnClickListener(new NavClickListener(HomeFragment.this, 6));
        rootView.findViewById(R.id.iv_type).setOnClickListener(new NavClickListener(HomeFragment.this, 7));
        rootView.findViewById(R.id.et_search).setOnClickListener(new NavClickListener(HomeFragment.this, 8));

        return rootView;
    }
}

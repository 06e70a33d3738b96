/*
 * Builds the study home screen: three subject tabs, a progress arc and text, a study button, four
 * entry tiles and a bottom banner. The chosen subject is saved in ProgressPrefs under study_type
 * and restored when the view is created, with C1 as the default. Each clickable view gets a
 * HomeClickListener with its own action code, from 0 to 7. Changing the subject and resuming the
 * fragment both ask the repository for that subject's count, delivered to a HomeCountCallback.
 */
package app.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ad.AdBanner;
import app.config.ProgressPrefs;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.study.db.QuestionRepository;
import com.example.wzcxd2b.ui.widget.ArcProgressView;

public class StudyFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String PREF_STUDY_TYPE = "study_type";

    public TextView tvC1, tvE, tvB2;
    public TextView tvProgress, tvStudy;
    public ArcProgressView progressArc;
    public LinearLayout layoutCtj, layoutCkt, layoutSjjq, layoutMnks;
    /**
     * Tabs respond only to C1, E or B2. Any other stored value leaves all three tabs unselected.
     */
    public String currentType = "C1";
    public QuestionRepository repository;
    public Context context;
    public FragmentActivity hostActivity;
    public FrameLayout layoutAd;
    public View rootView;

    public StudyFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, but the lookups,
        // listeners, repository and banner load below run every time.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_study, container, false);
        }

        context = getContext();
        hostActivity = getActivity();
        // A new repository is made each time the view is created. selectType and onResume rely
        // on it being set here first.
        repository = new QuestionRepository(context);

        tvC1 = rootView.findViewById(R.id.tv_c1);
        tvE = rootView.findViewById(R.id.tv_e);
        tvB2 = rootView.findViewById(R.id.tv_b2);
        tvProgress = rootView.findViewById(R.id.tv_progress_text);
        tvStudy = rootView.findViewById(R.id.tv_study);
        progressArc = rootView.findViewById(R.id.arcProgress);
        
        layoutCtj = rootView.findViewById(R.id.layout_ctj);
        layoutCkt = rootView.findViewById(R.id.layout_ckt);
        layoutSjjq = rootView.findViewById(R.id.layout_sjjq);
        layoutMnks = rootView.findViewById(R.id.layout_mnks);

        // 从 SharedPreferences 读取选中的科目
        currentType = ProgressPrefs.prefs.getString(PREF_STUDY_TYPE, "C1");
        // Called after the views are looked up, because it sets their selected state directly.
        updateTabSelection(currentType);

        tvC1.setOnClickListener(new HomeClickListener(this, 0));
        tvE.setOnClickListener(new HomeClickListener(this, 1));
        tvB2.setOnClickListener(new HomeClickListener(this, 2));

        tvStudy.setOnClickListener(new HomeClickListener(this, 3));

        layoutCtj.setOnClickListener(new HomeClickListener(this, 4));
        layoutCkt.setOnClickListener(new HomeClickListener(this, 5));
        layoutSjjq.setOnClickListener(new HomeClickListener(this, 6));
        layoutMnks.setOnClickListener(new HomeClickListener(this, 7));


        // 底部 Banner 广告位
        layoutAd = rootView.findViewById(R.id.layout_ad);
        AdBanner.loadBanner(context, hostActivity, layoutAd);
        LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
        // Moves the top bar below the status bar, using the height held by MyApplication.
        params.topMargin = MyApplication.statusBarHeight;
        layoutTop.setLayoutParams(params);

        return rootView;
    }
    public final void selectType(String type) {
        // Tapping the tab already selected does nothing: nothing is saved, no tab changes and no
        // count is fetched.
        if (currentType.equals(type)) return;

        currentType = type;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read already sees the new subject.
        ProgressPrefs.prefs.edit().putString(PREF_STUDY_TYPE, type).apply();
        updateTabSelection(currentType); // 更新UI状态

        repository.getCountByType(currentType, new HomeCountCallback(this));
    }

    public final void updateTabSelection(String type) {
        tvC1.setSelected(type.equals("C1"));
        tvE.setSelected(type.equals("E"));
        tvB2.setSelected(type.equals("B2"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fetches the count every time the fragment resumes, not only when the subject changes.
        repository.getCountByType(currentType, new HomeCountCallback(this));
    }
}

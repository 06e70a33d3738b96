/*
 * Sets up the commonly-tested screen on the layout it shares with practice and the wrong-question
 * list. It then asks QuestionRepository for the first TOP_COUNT questions of the subject saved
 * under "study_type", with "C1" as the default. The result comes back through
 * CommonlyDataCallback, while exit, prev and next go through CommonlyNavListener with codes 0 to
 * 2. Both objects are given this activity. resetProgressViews puts the counters in their empty
 * state.
 */
package com.example.wzcxd2b.study;

import util.InsetsListener;

import app.ad.AdBanner;
import app.config.ProgressPrefs;
import app.splash.BaseActivity;
import app.study.ui.CommonlyDataCallback;
import app.study.ui.CommonlyNavListener;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.db.QuestionRepository;

import java.util.ArrayList;

/**
 * Commonly tested questions: the first TOP_COUNT stored questions of the subject, answered afresh
 * here without touching the stored answers.
 */
public class CommonlyActivity extends BaseActivity {
    /**
     * Passed as the query limit, so a subject with fewer stored questions shows all of them.
     */
    public static final int TOP_COUNT = 100;

    public final ArrayList questions = new ArrayList<>();
    public ViewPager2 viewPager;
    public QuestionRepository repository;
    public TextView currentIndexText, totalCountView, correctCountView, wrongCountView;
    public ProgressBar progressBar;
    public FrameLayout adSlot;
    /** Right answers, wrong answers and page turns in this visit. */
    public int correctCount, wrongCount, pageTurnCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_practice);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(14));

        viewPager = findViewById(R.id.view_pager);
        currentIndexText = findViewById(R.id.tv_current);
        totalCountView = findViewById(R.id.tv_sum);
        progressBar = findViewById(R.id.pb_progress);
        correctCountView = findViewById(R.id.tv_correct_count);
        wrongCountView = findViewById(R.id.tv_wrong_count);
        adSlot = findViewById(R.id.layout_ad);
        ((TextView) findViewById(R.id.tv_title)).setText("常考题");
        findViewById(R.id.tv_card).setVisibility(View.GONE);

        findViewById(R.id.exit).setOnClickListener(new CommonlyNavListener(this, 0));
        findViewById(R.id.tv_prev).setOnClickListener(new CommonlyNavListener(this, 1));
        findViewById(R.id.tv_next).setOnClickListener(new CommonlyNavListener(this, 2));

        // The banner goes into layout_ad, which adSlot holds.
        AdBanner.show(this, this, adSlot);

        ProgressPrefs.getInstance(this);
        repository = new QuestionRepository(this);
        // getInstance runs first, before prefs is read. The questions arrive through the callback,
        // not as a return value.
        repository.getTopQuestionsByType(ProgressPrefs.prefs.getString("study_type", "C1"), TOP_COUNT, new CommonlyDataCallback(this));
    }

    /** Shows an empty list: no position, total 0 and no counts. */
    public static void resetProgressViews(CommonlyActivity activity) {
        activity.currentIndexText.setText("0");
        activity.totalCountView.setText("/0");
        activity.progressBar.setMax(0);
        activity.correctCountView.setText("0");
        activity.wrongCountView.setText("0");
    }
}

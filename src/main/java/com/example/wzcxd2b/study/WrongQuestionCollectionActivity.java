/*
 * Sets up the wrong-question screen on the shared practice layout, with its own title and the
 * answer-card button hidden. It then asks QuestionRepository for the wrong questions of the
 * subject in "study_type", with "C1" as the default. WrongQuestionLoadCallback receives them,
 * while exit, prev and next go through CollectionNavClickListener with codes 0 to 2. Both are
 * given this activity. resetProgressViews shows the empty state.
 */
package com.example.wzcxd2b.study;

import util.InsetsListener;

import app.ad.AdBanner;
import app.config.ProgressPrefs;
import app.splash.BaseActivity;
import app.study.ui.CollectionNavClickListener;
import app.study.ui.WrongQuestionLoadCallback;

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
 * The subject's wrongly answered questions, to answer again; a right answer takes one off the
 * count shown.
 */
public class WrongQuestionCollectionActivity extends BaseActivity {
    public final ArrayList questions = new ArrayList<>();
    public ViewPager2 viewPager;
    public QuestionRepository repository;
    public TextView currentPageView, totalCountView, correctCountView, wrongCountView;
    public ProgressBar progressBar;
    public FrameLayout adContainer;
    /** Right answers, wrong questions left, and page moves in this visit. */
    public int correctCount, wrongCount, pageTurnCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_practice);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(15));

        viewPager = findViewById(R.id.view_pager);
        currentPageView = findViewById(R.id.tv_current);
        totalCountView = findViewById(R.id.tv_sum);
        progressBar = findViewById(R.id.pb_progress);
        correctCountView = findViewById(R.id.tv_correct_count);
        wrongCountView = findViewById(R.id.tv_wrong_count);
        adContainer = findViewById(R.id.layout_ad);
        ((TextView) findViewById(R.id.tv_title)).setText("错题集");
        // Only the practice screen uses the answer card; here the button is hidden.
        findViewById(R.id.tv_card).setVisibility(View.GONE);

        findViewById(R.id.exit).setOnClickListener(new CollectionNavClickListener(this, 0));
        findViewById(R.id.tv_prev).setOnClickListener(new CollectionNavClickListener(this, 1));
        findViewById(R.id.tv_next).setOnClickListener(new CollectionNavClickListener(this, 2));

        // Uses loadBanner here, putting the banner into layout_ad, which adContainer holds.
        AdBanner.loadBanner(this, this, adContainer);

        // getInstance runs before prefs is read, as on the other study screens.
        ProgressPrefs.getInstance(this);
        repository = new QuestionRepository(this);
        // The questions arrive through the callback, not as a return value.
        repository.getWrongQuestionsByType(ProgressPrefs.prefs.getString("study_type", "C1"), new WrongQuestionLoadCallback(this));
    }

    /** Shows an empty list: no position, total 0 and no counts. */
    public static void resetProgressViews(WrongQuestionCollectionActivity activity) {
        activity.currentPageView.setText("0");
        activity.totalCountView.setText("/0");
        activity.progressBar.setMax(0);
        activity.correctCountView.setText("0");
        activity.wrongCountView.setText("0");
    }
}

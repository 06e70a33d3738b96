/*
 * Drives sequential practice. onCreate reads the subject from "study_type", wires up navigation
 * and the banner, and asks the repository for the stored count. Loading then alternates between
 * loadNextPage, which reads PAGE_SIZE stored questions at a time, and fetchPage, which pulls a
 * server page into the store when the stored ones run out. isLoading keeps one request in flight,
 * and hasMore stops loading for good. fetchedCount keeps the server from being asked twice for the
 * same stored total.
 */
package com.example.wzcxd2b.study;

import util.InsetsListener;

import app.ad.AdBanner;
import app.config.ProgressPrefs;
import app.splash.BaseActivity;
import app.study.ui.PracticeFetchCallback;
import app.study.ui.PracticeLoadCallback;
import app.study.ui.PracticeMaxPageCallback;
import app.study.ui.PracticeNavListener;
import app.study.ui.PracticeTotalCallback;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.db.QuestionRepository;

import java.util.ArrayList;

/**
 * Practice of the subject chosen on the study home: questions come page by page from the local
 * store, which is filled from the question-bank server page by page when it runs out.
 */
public class PracticeActivity extends BaseActivity {
    /** Questions read from the store per page. */
    public static final int PAGE_SIZE = 20;

    public final ArrayList questions = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public ViewPager2 viewPager;
    public QuestionRepository repository;
    /**
     * This is the default until onCreate reads the saved subject.
     */
    public String questionType = "C1";
    public TextView currentIndexText, totalText, correctCountView, wrongCountView;
    public ProgressBar progressBar;
    /** Stored questions of the subject, and how many of them are in questions. */
    public int totalCount, loadedCount;
    /** The stored total when the server was last asked for a page. */
    public int fetchedCount;
    /**
     * Set from the moment a request starts; loadNextPage does nothing while it is true.
     */
    public boolean isLoading;
    /**
     * Once it is false, loadNextPage returns at once.
     */
    public boolean hasMore = true;
    /** Right and wrong answers of the subject. */
    public int correctCount, wrongCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_practice);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(13));

        ProgressPrefs.getInstance(this);
        // Uses the same key and default as the other study screens.
        questionType = ProgressPrefs.prefs.getString("study_type", "C1");
        repository = new QuestionRepository(this);

        viewPager = findViewById(R.id.view_pager);
        currentIndexText = findViewById(R.id.tv_current);
        totalText = findViewById(R.id.tv_sum);
        progressBar = findViewById(R.id.pb_progress);
        correctCountView = findViewById(R.id.tv_correct_count);
        wrongCountView = findViewById(R.id.tv_wrong_count);
        ((TextView) findViewById(R.id.tv_title)).setText("顺序练习");

        // 0 closes, 1 and 2 go back and forward, 3 opens the answer card.
        findViewById(R.id.exit).setOnClickListener(new PracticeNavListener(this, 0));
        findViewById(R.id.tv_prev).setOnClickListener(new PracticeNavListener(this, 1));
        findViewById(R.id.tv_next).setOnClickListener(new PracticeNavListener(this, 2));
        findViewById(R.id.tv_card).setOnClickListener(new PracticeNavListener(this, 3));

        AdBanner.loadBanner(this, this, findViewById(R.id.layout_ad));

        // An empty store fetches page 1 from the server; otherwise the stored questions page in.
        repository.getCountByType(questionType, new PracticeTotalCallback(this));
    }

    /** Fetches one page of the subject from the server and stores it; then the next page loads. */
    public static void fetchPage(PracticeActivity activity, String page) {
        // Set before the request, so a loadNextPage call made in the meantime returns early.
        activity.isLoading = true;
        activity.repository.fetchQuestions(activity.questionType, page, new PracticeLoadCallback(activity));
    }

    /**
     * Loads the next PAGE_SIZE stored questions. Once every stored question is shown, the server is
     * asked for the page after the highest stored one, unless the last page it sent added nothing.
     */
    public static void loadNextPage(PracticeActivity activity) {
        if (activity.isLoading || !activity.hasMore) {
            return;
        }
        activity.isLoading = true;
        // Example: with 40 stored, 40 shown and fetchedCount 20, fetchedCount becomes 40 and the
        // server is asked. If that adds nothing, the total stays 40 and the second test fails. The
        // next call then reads from offset 40 instead of asking again.
        if (activity.loadedCount >= activity.totalCount && activity.totalCount > activity.fetchedCount) {
            activity.fetchedCount = activity.totalCount;
            activity.repository.getMaxPageByType(activity.questionType, new PracticeMaxPageCallback(activity));
            return;
        }
        // Reads PAGE_SIZE rows starting at offset loadedCount, so with 20 shown the next read is
        // rows 21 to 40.
        activity.repository.getQuestionsByType(activity.questionType, PAGE_SIZE, activity.loadedCount, new PracticeFetchCallback(activity));
    }
}

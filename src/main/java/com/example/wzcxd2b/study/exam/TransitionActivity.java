/*
 * Summary screen shown before an exam, which shows a score, frequency, wrong count and answered
 * count for the saved study type. It reads the type from ProgressPrefs, wires the exit, start and
 * history buttons to TransitionClickListener, and calls loadStatistics both at creation and on
 * every resume, so figures refresh after an exam ends.
 */
package com.example.wzcxd2b.study.exam;

import util.InsetsListener;

import exam.db.UiActionRunnable;

import app.config.ProgressPrefs;

import app.exam.ui.TransitionClickListener;
import app.exam.ui.TransitionCallback;

import app.callback.DispatchCallback;

import app.splash.BaseActivity;

import app.ad.AdBanner;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class TransitionActivity extends BaseActivity {

    public DispatchCallback repository;
    public TextView tvScore, tvFrequency, tvWrong, tvAnswered;
    public CircularProgressIndicator cpScore;

    public String studyType = "C1";

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_transition);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new InsetsListener(21));

        // getInstance must run first because it sets up the static prefs read on the next line.
        ProgressPrefs.getInstance(this);
        // Falls back to "C1" when no study type has been saved.
        studyType = ProgressPrefs.prefs.getString("study_type", "C1");
        repository = new DispatchCallback(this);

        tvScore = findViewById(R.id.tv_score);
        tvFrequency = findViewById(R.id.tv_frequency);
        tvWrong = findViewById(R.id.tv_wrong);
        tvAnswered = findViewById(R.id.tv_answered);
        cpScore = findViewById(R.id.cp_score);

        findViewById(R.id.exit).setOnClickListener(new TransitionClickListener(this, 0));
        findViewById(R.id.tv_start).setOnClickListener(new TransitionClickListener(this, 1));
        findViewById(R.id.tv_history).setOnClickListener(new TransitionClickListener(this, 2));

        AdBanner.loadBanner(this, this,
                findViewById(R.id.layout_ad));

        // onResume runs right after onCreate, so on first launch the statistics load twice.
        loadStatistics();
    }

    @Override public final void onResume() {
        super.onResume();
        loadStatistics();
    }

    // each statistic is queried on its own background thread
    public final void loadStatistics() {
        // The four threads run at the same time and can finish in any order; each
        // TransitionCallback mode updates its own view, so their order does not matter.
        new Thread(new UiActionRunnable(2, repository, new TransitionCallback(this, 0))).start();

        new Thread(new UiActionRunnable(4, repository, new TransitionCallback(this, 1))).start();

        new Thread(new UiActionRunnable(0, repository, new TransitionCallback(this, 2))).start();

        new Thread(new UiActionRunnable(3, repository, new TransitionCallback(this, 3))).start();
    }

}

/*
 * Lists past exam records in a vertical RecyclerView. onCreate builds a DispatchCallback for this
 * activity, wires exit and clear to HistoryClickListener, and starts a background task
 * (UiActionRunnable action 1) that fetches the records and hands them to a HistoryHolder bound to
 * this activity. historyAdapter is left for that path to set.
 */
package com.example.wzcxd2b.study.exam;

import util.InsetsListener;

import exam.db.UiActionRunnable;

import app.ad.AdBanner;

import app.exam.ui.HistoryClickListener;
import app.exam.ui.HistoryHolder;
import app.exam.ui.ExamRecordAdapter;

import app.callback.DispatchCallback;

import app.splash.BaseActivity;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;

public class ExamHistoryActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ExamRecordAdapter historyAdapter;
    /**
     * Held in a field so the click listeners can reach the same dispatcher.
     */
    public DispatchCallback historyRepository;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_exam_history);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new InsetsListener(20));

        historyRepository = new DispatchCallback(this);
        recyclerView = findViewById(R.id.rv_list);
        // The layout manager is set before any adapter arrives from the background task.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.exit).setOnClickListener(new HistoryClickListener(this, 0));
        // Mode 0 of HistoryClickListener exits and mode 1 clears the records.
        findViewById(R.id.tv_clear).setOnClickListener(new HistoryClickListener(this, 1));

        // load the exam records on a background thread
        new Thread(new UiActionRunnable(1, historyRepository, new HistoryHolder(this))).start();

        AdBanner.loadBanner(this, this,
                findViewById(R.id.layout_ad));
    }

}

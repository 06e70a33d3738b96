/*
 * Screen for a timed practice exam on one subject type. onCreate binds the pager, counters and
 * progress views, wires the submit and exit buttons to ExamExitListener, loads an ad banner, and
 * starts ExamLoader on a background thread. The public fields are shared state that those helper
 * classes read and update: the question list, the correct and wrong tallies, the type and the
 * start time.
 */
package com.example.wzcxd2b.study.exam;

import util.InsetsListener;

import app.ad.AdBanner;

import app.exam.ui.ExamExitListener;
import app.exam.ui.ExamLoader;

import app.splash.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.model.Question;

import java.util.ArrayList;

public class ExamActivity extends BaseActivity {

    public ViewPager2 viewPager;
    public TextView tvCurrent, tvCorrectCount, tvWrongCount, tvSum;
    public ProgressBar pbProgress;
    public View btnUpload;
    public FrameLayout layoutAd;

    /**
     * Filled by the loader thread; questions, correctCount and wrongCount are plain fields with no
     * synchronization.
     */
    public final ArrayList<Question> questions = new ArrayList<>();
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * Default subject, used when the launching intent does not supply one.
     */
    public String type = "C1";
    public long startTime;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_exam);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new InsetsListener(19));

        // getStringExtra returns null when the extra is absent, which the next line maps back to
        // "C1".
        type = getIntent().getStringExtra("type");
        if (type == null) type = "C1";

        viewPager = findViewById(R.id.view_pager);
        tvCurrent = findViewById(R.id.tv_current);
        tvSum = findViewById(R.id.tv_sum);
        tvCorrectCount = findViewById(R.id.tv_correct_count);
        tvWrongCount = findViewById(R.id.tv_wrong_count);
        pbProgress = findViewById(R.id.pb_progress);
        btnUpload = findViewById(R.id.btn_upload);
        layoutAd = findViewById(R.id.layout_ad);

        // The same listener class handles both buttons; mode 0 is submit and mode 1 is exit.
        btnUpload.setOnClickListener(new ExamExitListener(this, 0));
        findViewById(R.id.exit).setOnClickListener(new ExamExitListener(this, 1));

        AdBanner.loadBanner(this, this, layoutAd);

        // The loader starts only after type and all views are set, because it runs against this
        // activity's fields.
        new Thread(new ExamLoader(this, 0)).start();

        // Recorded after the loader thread starts, so the elapsed exam time excludes layout
        // inflation but may overlap with loading.
        startTime = System.currentTimeMillis();
    }

}

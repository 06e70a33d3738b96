/*
 * Draws progress as a round-capped arc. The constructor sets up a 10 dp track paint and copies it
 * for the progress paint. setProgress clamps the value and redraws, and onDraw fits both arcs
 * inside the view.
 */
package com.example.wzcxd2b.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Study progress as an arc: a grey 270-degree track with the done part drawn over it.
 * setProgress takes a percentage from 0 to 100.
 */
public class ArcProgressView extends View {
    /**
     * Canvas angles run clockwise from three o'clock. The arc therefore starts at 135 (lower
     * left), sweeps 270 and ends at 45 (lower right), leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#E6EAF5"));
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#3D7BFA"));
    }

    /** Clamps to 0..100 and redraws. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the thick line inside the view's bounds.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (progress > 0) {
            // Example: progress 50 sweeps 135 degrees, and at 0 nothing is drawn over the track.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, progressPaint);
        }
    }
}

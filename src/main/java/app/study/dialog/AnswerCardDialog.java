/*
 * A bottom-sheet dialog that, once its content is set, records the sheet container and its
 * behavior and attaches a window-insets listener to the container.
 */
package app.study.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ad.callback.adapter.AdListenerAdapter;
import sheet.AnswerCardHelper;

/**
 * The practice answer card as a bottom sheet. bottomSheet and behavior are the sheet's container and
 * its behavior once content is set; AdListenerAdapter keeps insetsHelper in step with the window
 * insets of the sheet.
 */
public final class AnswerCardDialog extends BottomSheetDialog {
    /**
     * Both behavior and bottomSheet stay null until setContentView runs.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout bottomSheet;
    public AnswerCardHelper insetsHelper;

    public AnswerCardDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The container exists only after super.setContentView has wrapped the view, so this
        // lookup must come after that call.
        bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        behavior = getBehavior();
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, new AdListenerAdapter(0, this));
    }
}

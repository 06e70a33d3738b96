/*
 * Recomputes the sheet's top padding on every slide and state change from how far its top lies
 * above the system bars' bottom; the inset is read once.
 */
package sheet;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps the answer-card sheet clear of the status bar: while the sheet's top is under the status
 * bar it gets that much top padding (the sheet itself has none).
 */
public class AnswerCardHelper extends BottomSheetBehavior.BottomSheetCallback {
    private final View bottomSheet;
    private final int topInset;

    public AnswerCardHelper(View bottomSheet, WindowInsetsCompat insets) {
        this.bottomSheet = bottomSheet;
        this.topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
    }

    /** Applies the padding for the sheet's current place in the window. */
    public void attach(Window window) {
        // Call after the sheet is laid out: before layout getTop is 0 and the padding equals the
        // full inset.
        update();
    }

    @Override
    public void onStateChanged(@NonNull View view, int state) {
        update();
    }

    @Override
    public void onSlide(@NonNull View view, float offset) {
        update();
    }

    private void update() {
        // E.g. a 72px inset with the top at 20 gives 52px padding; with the top at 100 it is 0.
        int covered = Math.max(0, topInset - bottomSheet.getTop());
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), covered,
                bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }
}

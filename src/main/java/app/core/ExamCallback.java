/*
 * Pairs a type code with a host object. As an insets listener it acts only for type 6, handing the
 * view and insets to InsetsListener, and returns the insets untouched for every other type.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import util.InsetsListener;

/**
 * A type and its host. Types 2 to 5 mark whose answers a QuestionAdapter reports (2 commonly tested,
 * 3 practice, 4 wrong questions, 5 exam; AnswerClickListener reads them). Type 6 pads the host
 * screen's root view by the system bars, as InsetsListener does for the other screens.
 */
public final class ExamCallback implements OnApplyWindowInsetsListener {
    public final int type;
    public final Object host;

    public ExamCallback(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // For types 2 to 5 the insets pass through as they came, so the view gets no padding from
        // this listener.
        return type == 6 ? new InsetsListener(type).onApplyWindowInsets(v, insets) : insets;
    }
}

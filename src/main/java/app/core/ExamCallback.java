package app.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * A type and its host. Types 2 to 5 mark whose answers a QuestionAdapter reports (2 commonly tested,
 * 3 practice, 4 wrong questions, 5 exam; AnswerClickListener reads them). Type 6 pads the host
 * screen's root view by the system bars.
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
        if (type == 6) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return insets;
    }
}

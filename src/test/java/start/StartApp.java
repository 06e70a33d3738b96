/*
 * start drives one run: it starts the server, builds the first activity, then repeatedly advances
 * the main looper and sleeps, replacing the top activity whenever the app has asked to start
 * another. After the run it reads the top activity's decor view and the latest dialog that is
 * still showing twice: once through collect for the text listing, once by drawing both into one
 * bitmap. collect walks the view tree depth first. Both outputs describe only the final top
 * activity.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wzcxd2b.ui.WelcomeLogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app in its host, Robolectric, with the stubs/ server up. It
 * launches WelcomeLogoActivity, lets the app's own code run for a while (main looper idled, background
 * threads given time), then prints the visible texts of the screen and writes a PNG of it to
 * target/screen.png. -Dstart.seconds sets how long the app runs (default 3).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started before the first activity is built, so whatever the activity does
        // during setup already finds it running.
        server.StubServer.start();
        Activity top = Robolectric.buildActivity(WelcomeLogoActivity.class).setup().get();
        // Long.getLong falls back to 3 when the property is absent or not a number; each loop pass
        // covers 100 ms, so 3 seconds gives 30 passes.
        long seconds = Long.getLong("start.seconds", 3);
        for (int i = 0; i < seconds * 10; i++) {
            // idleFor moves the paused main looper's clock 100 ms ahead and runs the tasks due by
            // then; the real sleep gives the app's background threads wall-clock time to post
            // their results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // What the system would do: start the activity the app asked for.
            Intent next = shadowOf(top.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so each launch is followed
            // once; intents without an explicit component are ignored, and the previous activity
            // is left as it is.
            if (next != null && next.getComponent() != null) {
                // The new activity is built with the app's own intent so it sees its extras; a
                // class name that is not found or is not an Activity throws and ends the run.
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        View root = top.getWindow().getDecorView();
        // The latest dialog may belong to an earlier activity or be closed already, so each use
        // below also checks isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder("screen: " + top.getClass().getSimpleName() + "\n");
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            texts.append("dialog:\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println(texts);
        File png = new File("target/screen.png");
        // createBitmap throws for a zero width or height, so the decor view must have been laid
        // out by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // The dialog is drawn centred over the screen: for a 1080 px wide screen and a 900 px
            // wide dialog the canvas moves (1080 - 900) / 2 = 90 px right.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Appends one line per visible, non-blank TextView in depth-first order, trimmed, with line
     * breaks turned into spaces and two leading spaces; a view that is not VISIBLE hides its whole
     * subtree, and subclasses such as buttons and edit fields count as text views.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

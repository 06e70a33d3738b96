/*
 * Builds SaveActivity.overlayBitmap from originalBitmap with a colour behind it and reports back
 * through runOnUiThread. Both paths catch any Exception, print it and post the failure task
 * instead, and overlayBitmap is assigned before the success task is posted.
 */
package photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import app.imagesave.SaveImageTask;

import com.example.wzcxd2b.idimage.SaveActivity;

/**
 * The two other ways SaveActivity lays a colour behind the transparent photo, on a worker thread.
 * action 0 blends every pixel over the colour by hand and reports through SaveImageTask 2 (shown)
 * or 3 (failed); any other value copies the photo and draws the colour behind it with DST_OVER,
 * reporting through SaveImageTask 4 or 5.
 */
public final class ColorApplyTask implements Runnable {

    public final int action;
    public final int color;
    public final SaveActivity activity;

    public ColorApplyTask(SaveActivity saveActivity, int color, int action) {
        this.action = action;
        this.color = color;
        this.activity = saveActivity;
    }

    @Override
    public final void run() {
        SaveActivity saveActivity = this.activity;
        Bitmap original = saveActivity.originalBitmap;
        switch (action) {
            case 0:
                try {
                    int width = original.getWidth();
                    int height = original.getHeight();
                    // One ARGB int per pixel, read row by row with a stride of width.
                    int[] pixels = new int[width * height];
                    original.getPixels(pixels, 0, width, 0, 0, width, height);
                    // The colour's alpha is not used; only its red, green and blue enter the
                    // blend.
                    int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
                    for (int i = 0; i < pixels.length; i++) {
                        int p = pixels[i];
                        // Example: alpha 128 and red 200 over a colour red of 0 gives (200*128 +
                        // 0*127)/255 = 100; alpha 0 shows pure colour, 255 the photo, and
                        // Color.rgb makes every result opaque.
                        int a = Color.alpha(p);
                        // source-over: the photo's own alpha decides how much colour shows through.
                        pixels[i] = Color.rgb(
                                (Color.red(p) * a + r * (255 - a)) / 255,
                                (Color.green(p) * a + g * (255 - a)) / 255,
                                (Color.blue(p) * a + b * (255 - a)) / 255);
                    }
                    saveActivity.overlayBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                    saveActivity.runOnUiThread(new SaveImageTask(saveActivity, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                    saveActivity.runOnUiThread(new SaveImageTask(saveActivity, 3));
                }
                return;
            default:
                try {
                    // Copied as mutable because a Canvas needs a mutable bitmap, and so
                    // originalBitmap stays unchanged.
                    Bitmap overlay = original.copy(Bitmap.Config.ARGB_8888, true);
                    // DST_OVER paints the colour only beneath existing pixels; for an opaque
                    // colour this matches path 0's blend, done by the Canvas in one call.
                    new Canvas(overlay).drawColor(color, PorterDuff.Mode.DST_OVER);
                    saveActivity.overlayBitmap = overlay;
                    saveActivity.runOnUiThread(new SaveImageTask(saveActivity, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                    saveActivity.runOnUiThread(new SaveImageTask(saveActivity, 5));
                }
                return;
        }
    }
}

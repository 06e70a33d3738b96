/*
 * Click handling for the save screen's buttons. Saving runs on a new worker thread through
 * SaveImageTask action 8, and closing calls finish.
 */
package app.imagesave;

import android.view.View;
import android.widget.Toast;

import com.example.wzcxd2b.idimage.SaveActivity;

/**
 * action 0 is the save button. Any other value just closes the activity.
 */
public final class SaveClickListener implements View.OnClickListener {

    public final int action;
    public final SaveActivity activity;

    public SaveClickListener(SaveActivity saveActivity, int action) {
        this.action = action;
        this.activity = saveActivity;
    }

    @Override
    public final void onClick(View view) {
        SaveActivity saveActivity = this.activity;
        switch (action) {
            case 0:
                // overlayBitmap stays null until the composition step in SaveImageTask case 7
                // assigns it. Until then a click only shows a wait message.
                if (saveActivity.overlayBitmap == null) {
                    Toast.makeText(saveActivity, "请等待图片加载完成", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(saveActivity, "正在保存图片...", Toast.LENGTH_SHORT).show();
                    // The gallery write runs off the UI thread; SaveImageTask posts the outcome
                    // back to the UI thread.
                    new Thread(new SaveImageTask(saveActivity, 8)).start();
                    return;
                }
            default:
                saveActivity.finish();
                return;
        }
    }
}

package app.imagesave;

import android.view.View;
import android.widget.Toast;

import com.example.wzcxd2b.idimage.SaveActivity;

/**
 * classId 0 is the save button. Any other value just closes the activity.
 */
public final class SaveClickListener implements View.OnClickListener {

    public final int classId;
    public final SaveActivity activity;

    public SaveClickListener(SaveActivity saveActivity, int i) {
        this.classId = i;
        this.activity = saveActivity;
    }

    @Override
    public final void onClick(View view) {
        SaveActivity saveActivity = this.activity;
        switch (classId) {
            case 0:
                // overlayBitmap is set by SaveImageTask case 7. Until composition finishes, saving
                // is refused with a hint.
                if (saveActivity.overlayBitmap == null) {
                    Toast.makeText(saveActivity, "请等待图片加载完成", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(saveActivity, "正在保存图片...", Toast.LENGTH_SHORT).show();
                    // The save runs off the UI thread as SaveImageTask case 8.
                    new Thread(new SaveImageTask(saveActivity, 8)).start();
                    return;
                }
            default:
                saveActivity.finish();
                return;
        }
    }
}

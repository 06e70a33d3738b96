/*
 * Runs the upload's UI steps on the looper given at construction, so other threads post messages
 * instead of touching views; it works on ChooseActivity's loadingDialog and reads its static
 * imageUrl.
 */
package photo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.example.wzcxd2b.idimage.ChooseActivity;

/**
 * Main-looper handler of ChooseActivity. Message 1 shows the loading dialog before the upload;
 * message 0 ends the upload (DispatchCallback 10 sends it on every answer and failure): it hides
 * the dialog and, when no image address came back, says the upload failed.
 */
public final class ChooseHandler extends Handler {
    public final ChooseActivity activity;

    public ChooseHandler(ChooseActivity chooseActivity, Looper looper) {
        super(looper);
        this.activity = chooseActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        ChooseActivity chooseActivity = this.activity;
        switch (message.what) {
            case 1:
                chooseActivity.loadingDialog.show();
                return;
            // Every what other than 1, not just 0, takes this finishing path.
            default:
                // Only a showing dialog is dismissed, so a late or repeated message 0 leaves a
                // closed dialog alone.
                if (chooseActivity.loadingDialog.isShowing()) {
                    chooseActivity.loadingDialog.dismiss();
                }
                // ImageUploadTask clears imageUrl before posting; only a usable answer sets it.
                if (ChooseActivity.imageUrl.isEmpty()) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(chooseActivity, "证件照上传失败，请重试", 0).show();
                }
                return;
        }
    }
}

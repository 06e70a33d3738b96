/*
 * Handles the two buttons of the photo dialog. Action 0 only closes it. Any other action opens the
 * system image picker through a chooser on the ChooseActivity reached via the dialog owner, with
 * request code 1002. Both paths pass the view to ViewUtils.handleClick first.
 */
package app.splash;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.callback.DispatchCallback;
import com.example.wzcxd2b.idimage.ChooseActivity;
import com.example.wzcxd2b.manage.MyApplication;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final PhotoPickDialog dialog;

    public DialogButtonClickListener(PhotoPickDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public final int action;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ViewUtils.handleClick(v);
                dialog.dismiss();
                return;
            default:
                ViewUtils.handleClick(v);

                // owner must be a DispatchCallback whose param is a ChooseActivity; when owner is
                // null, the dialog just closes.
                DispatchCallback sender = (DispatchCallback) dialog.owner;
                if (sender != null) {


                    ChooseActivity activity = (ChooseActivity) sender.param;
                    // The count is raised before leaving for the picker, so a decrement in
                    // BaseActivity.onStop does not reach zero and mark the app as backgrounded.
                    MyApplication.startedActivityCount++;
                    Intent galleryCapture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryCapture.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(galleryCapture, "选择图片"), 1002);
                }
                dialog.dismiss();
        }
    }

}

/*
 * Chooses the dialog content by type. Type 0 shows a centred, full-width photo layout on a
 * transparent window, closes on an outside touch, and wires cancel and submit to
 * DialogButtonClickListener actions 0 and 1. Other types run only the base onCreate. Listeners
 * read owner back to reach their host.
 */
package app.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.czzmh.jtwgclzn.R;

/**
 * 按类型创建的对话框，类型 0 显示选择图片布局
 */
public final class PhotoPickDialog extends Dialog {
    public final int type;

    /**
     * Untyped slot for the listeners: the submit button expects a DispatchCallback here, and
     * LinkClickListener expects a TextView.
     */
    public Object owner;

    public PhotoPickDialog(Context context, int type) {
        super(context);
        this.type = type;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (type) {
            case 0:
                super.onCreate(savedInstanceState);
                // This must come before setContentView, or Android throws AndroidRuntimeException.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.dialog_photo);
                Window window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    // A width of MATCH_PARENT with a WRAP_CONTENT height spans the screen width at
                    // the layout's natural height.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }
                setCanceledOnTouchOutside(true);
                findViewById(R.id.tv_cancel).setOnClickListener(new DialogButtonClickListener(this, 0));
                findViewById(R.id.tv_submit).setOnClickListener(new DialogButtonClickListener(this, 1));
                return;
            default:
                super.onCreate(savedInstanceState);
                return;
        }
    }
}

/*
 * Base holder of view references shared by the dialog holders. Every field starts null for code
 * that binds a layout to fill in, and subclasses add one type-specific view such as an image or a
 * container.
 */
package app.splash;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 视图容器
 */
public abstract class DialogViews {
    public ImageView ivLogo = null;
    public ImageView ivClose = null;

    public Button btnAction = null;

    public TextView tvTitle = null;
    public TextView tvMessage = null;
    public TextView tvSubtitle = null;

    public RelativeLayout layoutRoot = null;
    public LinearLayout layoutContent = null;
    public TextView tvConfirm = null;
    public TextView tvCancel = null;

    public TextView tvAgree  = null;
    public TextView tvLink  = null;
    public TextView tvExtra = null;

}

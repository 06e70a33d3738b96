/*
 * A transparent, undimmed dialog showing a spinning image, cached as one instance per Context.
 * getInstance returns the cached dialog when the Context matches and builds a new one otherwise,
 * and release clears the cache for that Context. onCreate inflates the layout and builds an
 * endless one-second linear rotation about the image centre, which onStart starts each time the
 * dialog shows.
 */
package app.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.czzmh.jtwgclzn.R;

public final class LoadingDialog extends Dialog {

    public ImageView ivLoading;
    public AnimationSet spinAnimation;
    public static LoadingDialog instance;
    public static Context context;
    /**
     * Example: getInstance(a) twice returns the same dialog; getInstance(b) replaces it, and
     * getInstance(a) again builds yet another, because only one Context is remembered.
     */
    public static LoadingDialog getInstance(Context ctx) {
        if (instance == null) {
            instance = new LoadingDialog(ctx);
            context = ctx;
        }
        else if(context != ctx) {
            instance = new LoadingDialog(ctx);
            context = ctx;
        }
        return instance;
    }

    /**
     * Drops the cached dialog when its Context is destroyed, so the static fields keep no destroyed
     * activity reachable.
     */
    public static void release(Context ctx) {
        if (context == ctx) {
            instance = null;
            context = null;
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setDimAmount(0.0f);
        setContentView(R.layout.dialog_loading);
        // Back can cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // ivLoading stays null until onCreate runs, and onStart depends on it.
        ivLoading = findViewById(R.id.iv_ing);

        spinAnimation = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(
                0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setStartOffset(0);
        rotate.setDuration(1000);
        LinearInterpolator interpolator = new LinearInterpolator();
        // The set was built to share its interpolator, so this linear one gives the rotation a
        // constant speed.
        spinAnimation.setInterpolator(interpolator);
        spinAnimation.addAnimation(rotate);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The animation starts again on every show, because onStart runs each time the dialog is
        // shown.
        ivLoading.startAnimation(spinAnimation);
    }
    @Override
    public final void onStop() {
        super.onStop();
    }

    public LoadingDialog(Context context) {
        super(context);
    }
}

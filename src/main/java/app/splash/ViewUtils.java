/*
 * Debounces taps: handleClick makes the view unclickable and posts TaskRunnable mode 5 for it on
 * the main looper 2000 ms later.
 */
package app.splash;

import app.tasks.TaskRunnable;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 视图交互工具类
 * 封装控件通用操作
 */
public abstract class ViewUtils {
    //暂时禁用点击
    public static void handleClick(View view) {
        view.setClickable(false);
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(5, view), 2000);
    }

}

/*
 * Returns the default Typeface, loading it through Calligraphy's TypefaceUtils from the
 * application's assets when the font path is non-empty and returning null otherwise. Loading needs
 * application to be set, or ExceptionInInitializerError is thrown.
 */
package app.callback;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public abstract class XuiFonts {
    /**
     * Must be assigned before defaultTypeface can load a font from assets.
     */
    public static Application application;

    public static Typeface defaultTypeface() {
        Typeface sDefaultTypeface = null;
        String fontPath = null;
        if (!TextUtils.isEmpty(fontPath)) {
            if (application != null) {
                sDefaultTypeface = TypefaceUtils.load(application.getAssets(), fontPath);
            } else {
                throw new ExceptionInInitializerError("请先在全局Application中调用 XUI.init() 初始化！");
            }
        }
        return sDefaultTypeface;
    }
}

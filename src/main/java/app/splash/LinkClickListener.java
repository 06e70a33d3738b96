/*
 * Routes clicks for the consent dialog on WelcomeLogoActivity by action. Action 0 reads the link
 * span the user tapped in the owner TextView, opens WebActivity with the matching URL and sets an
 * opened flag in MyApplication. Action 1 stores consent, initialises Umeng, creates the
 * main-thread handler, starts the countdown and posts StartupTask mode 4. Any other action closes
 * the dialog and finishes the activity.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.example.wzcxd2b.WebActivity;
import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;
import com.umeng.commonsdk.UMConfigure;

import app.config.ProgressPrefs;

/**
 * 链接点击监听器
 * 处理用户协议/隐私政策链接点击及同意、拒绝按钮
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int action;

    public final WelcomeLogoActivity activity;
    public final PhotoPickDialog dialog;
    public LinkClickListener(WelcomeLogoActivity activity, PhotoPickDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }
    /**
     * This constructor always builds the link handler, action 0.
     */
    public LinkClickListener(PhotoPickDialog dialog, WelcomeLogoActivity activity) {
        this.action = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // dialog.owner must be the TextView holding Spannable text; the selection range
                // locates the span, and only the first span found is used.
                Spannable spanned = (Spannable) ((TextView) this.dialog.owner).getText();
                int start = ((TextView) this.dialog.owner).getSelectionStart();
                int end = ((TextView) this.dialog.owner).getSelectionEnd();
                URLSpan[] urls = spanned.getSpans(start, end, URLSpan.class);
                Context context = this.activity;
                if (urls.length > 0) {
                    String url = urls[0].getURL();
                    // Span URLs are keys, not addresses: privacy_policy and user_agreement map to
                    // URLs held in MyApplication, and any other key does nothing.
                    if (url.equals("privacy_policy")) {
                        MyApplication.privacyPolicyOpened = true;
                        Intent intent = new Intent(context, WebActivity.class);
                        String targetUrl = MyApplication.privacyPolicyUrl;
                        intent.putExtra("WebUrl", targetUrl);
                        context.startActivity(intent);
                    } else if (url.equals("user_agreement")) {
                        MyApplication.userAgreementOpened = true;
                        Intent intent = new Intent(context, WebActivity.class);
                        String targetUrl = MyApplication.userAgreementUrl;
                        intent.putExtra("WebUrl", targetUrl);
                        context.startActivity(intent);
                    }
                }
                return;
            case 1:
                this.dialog.dismiss();
                // Consent is saved under isAgree in ProgressPrefs before startup work begins.
                ProgressPrefs.prefs.edit().putBoolean("isAgree", true).apply();
                WelcomeLogoActivity thisActivity = this.activity;
                UMConfigure.init(thisActivity, "YOUR_UMENG_APP_KEY", "xiaomi", 1, "");
                // The handler is created here because the StartupTask below is posted to it.
                thisActivity.mainHandler = new Handler(Looper.getMainLooper());
                thisActivity.countdownTimer.start(6000);
                thisActivity.mainHandler.post(new StartupTask(thisActivity, 4));
                return;
            default:
                this.dialog.dismiss();
                this.activity.finish();
                return;
        }
    }
}

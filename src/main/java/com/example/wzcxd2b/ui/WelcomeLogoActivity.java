/*
 * Runs the launch screen, which decides from a stored consent flag whether to start a 6-second
 * progress timer or first show a consent dialog that cannot be cancelled. A Handler backed by
 * MessageCallback carries numbered steps, and MyApplication.adMode decides whether a splash ad is
 * requested or the screen goes straight to MainActivity. Splash loading waits for the ad SDK by
 * queuing StartupTask retries, with a 10 s fallback task that is cancelled once the SDK is ready.
 * reportDeviceInfo configures and starts the ad SDK and then posts a hand-built JSON device
 * report. uploadAppInfo posts app details, creating the HTTP client first if it is missing.
 */
package com.example.wzcxd2b.ui;

import callbacks.MessageCallback;

import ads.AdConfig;
import ads.AdConfigHolder;
import ads.AdNative;
import ads.AdSdk;
import ads.AdSlot;
import ads.AdSlotType;
import ads.SdkContext;

import app.core.ExamCallback;

import adparams.ExpressParams;

import app.ad.AdBanner;
import app.config.ProgressPrefs;

import app.task.DefaultTask;
import app.task.HttpClientHolder;

import app.splash.ConfigCallback;
import app.splash.LinkClickListener;
import app.splash.LoadingDialog;
import app.splash.PhotoPickDialog;
import app.splash.ProgressTimer;
import app.splash.SplashAdHandler;
import app.splash.StartupTask;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.adkit.live.LiveManager;
import com.adkit.bootstrap.SdkBootstrap;
import com.adkit.env.LiveChecker;
import com.adkit.splash.SplashAd;
import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.MainActivity;
import com.example.wzcxd2b.manage.MyApplication;

import upload.UploadCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import options.SdkOptions;

public class WelcomeLogoActivity extends AppCompatActivity {
    /**** 初始状态****/
    public static final int INITIAL_STATE = 0;

    /**
     * Read by checkAndEnter, where with adMode 1 it decides between going straight to main and
     * queuing the ad steps.
     */
    public boolean isPrivacyAccepted = false;

    /**
     * Messages 3 and 4 and the StartupTask retries all go through this handler, which is why
     * onDestroy clears it.
     */
    public final Handler handler = new Handler(new MessageCallback(1, this));

    public TextView idText;
    public Thread loadThread;
    /**
     * Created in onCreate, so goToMain and onDestroy, which both pause it, depend on onCreate
     * having run.
     */
    public ProgressTimer countdownTimer;
    public Handler mainHandler;
    /**
     * Double quotes are escaped in reportDeviceInfo before it goes into the JSON body, and a null
     * value is written as the text null.
     */
    public String sdkOaid;
    public String marketPackage = "";
    public ProgressBar updateProgress;
    public boolean isAdShown = false;


    /**
     * Only its mediation manager is released in onDestroy, and only when both are non-null.
     */
    public SplashAd splashAd;
    public AdSlot adSlot;

    public FrameLayout splashContainer;
    public boolean isPaused = false;
    public boolean isRequesting = false;

    /**
     * Both go into the device report: vpnStatus as a bare number and areaCode as a quoted string.
     */
    public int areaCode;
    public int vpnStatus = 0;
    public int progress = 0;
    public AdSlot backupAdSlot;
    public SplashAd backupSplashAd;


    public static void checkAndEnter(WelcomeLogoActivity activity) {
        // adMode 2 always goes straight to main. adMode 1 does so only while privacy is not
        // accepted. Otherwise messages 3 and 4 are queued for the same time and run in that order.
        if ((MyApplication.adMode == 1 && !activity.isPrivacyAccepted) || MyApplication.adMode == 2) {
            activity.goToMain();
        } else {
            activity.handler.obtainMessage(3).sendToTarget();
            Message msg = new Message();
            msg.what = 4;
            activity.handler.sendMessageDelayed(msg, 0);
        }
    }


    public SplashAdHandler interactionListener;
    /**
     * loadSplashAd fills this with its own ConfigCallback instance, separate from the one passed
     * to the load request.
     */
    public ConfigCallback splashListener;

    /**
     * The 10 s fallback queued by loadAdOrRetry, which waitForSdkReady removes once the SDK is
     * ready.
     */
    public StartupTask pendingRunnable;

    public final void waitForSdkReady() {
        // The fallback is cancelled before loading so that it cannot run after the ad request has
        // started.
        if (AdSdk.instance.isSdkReady()) {
            handler.removeCallbacks(pendingRunnable);
            loadSplashAd();
        } else {
            // 延迟重试
            handler.postDelayed(new StartupTask(this, 1), 500);
        }
    }




    public final void loadSplashAd() {
        final AdSlotType desiredAdType = AdSlotType.UNKNOWN;
        // 1. 读取广告位ID
        String slotId = AdBanner.slotId;
        // Pixels divided by density give dp, so 1080 px wide at density 3.0 gives an express width
        // of 360 dp.
        float expectedWidthDP = getApplicationContext().getResources().getDisplayMetrics().widthPixels
                / getResources().getDisplayMetrics().density;
        float expectedHeightDP = getApplicationContext().getResources().getDisplayMetrics().heightPixels
                / getResources().getDisplayMetrics().density;
        HashMap localExtra = new HashMap();
        localExtra.put("show_adn_load_error_detail", true);
        // 2. 设置 ExpressParams
        ExpressParams expressParams = new ExpressParams();
        expressParams.mediaExtraInfo = localExtra;
        expressParams.vendor = "";
        expressParams.width = 80;
        expressParams.height = 80;
        expressParams.ratio = 0;
        // 3. 构建 AdSlot 广告参数
        AdSlot slotBuilder = new AdSlot();
        slotBuilder.codeId = slotId;  // 广告位ID
        slotBuilder.adCount = 1;
        slotBuilder.supportDeepLink = true;
        slotBuilder.debugMode = false;
        slotBuilder.imageWidth = 640;
        slotBuilder.imageHeight = 320;
        slotBuilder.expressWidth = expectedWidthDP;  // 期望宽度（单位dp）
        slotBuilder.expressHeight = expectedHeightDP;  // 期望高度（单位dp）
        slotBuilder.mediaExtra = null;
        slotBuilder.userId = "defaultUser";
        slotBuilder.orientation = 2;
        slotBuilder.expressRender = true;
        slotBuilder.bannerStyle = null;
        slotBuilder.splashStyle = 0;
        slotBuilder.expressSize = null;
        slotBuilder.mixedSize = null;
        slotBuilder.templateId = null;
        slotBuilder.recommendInfo = null;
        slotBuilder.fillType = 0;
        slotBuilder.downloadDescription = null;
        slotBuilder.adId = null;
        slotBuilder.requestAdType = desiredAdType;
        slotBuilder.segmentId = null;
        slotBuilder.appSource = 0;
        slotBuilder.expressParams = expressParams;  // 设置模板参数
        // Kept in a field so that the slot used for the last request stays reachable from the
        // activity.
        adSlot = slotBuilder;
        // 4. 创建广告加载对象
        AdNative nativeAd = AdSdk.instance.getAdManager().createAdNative(this);
        // 5. 初始化监听器
        ConfigCallback loadListener = new ConfigCallback(this);
        // The request below receives loadListener, not this instance.
        splashListener = new ConfigCallback(this);
        // 6. 发起加载请求
        nativeAd.loadSplashAd(adSlot, loadListener, 5000);
    }


    public final void loadAdOrRetry() {
        // adMode 2 skips ad loading entirely.
        if (MyApplication.adMode != 2) {

        // When the SDK is not ready, the 10 s fallback is queued first and then waitForSdkReady
        // starts checking, which cancels that fallback when the SDK becomes ready.
        if (AdSdk.instance.isSdkReady()) {
            // SDK 已就绪，直接加载广告
            loadSplashAd();
        } else {
            // SDK 尚未准备好，等待一段时间后重试
            pendingRunnable = new StartupTask(this, 0);
            handler.postDelayed(pendingRunnable, 10000);
            waitForSdkReady();
        }
        }
    }


    /**
     * finish() removes this screen, so Back from MainActivity does not return to the splash.
     */
    public final void goToMain() {
        // 暂停计时器
        countdownTimer.pause();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);         // 调用父类Activity的onCreate方法

        EdgeToEdge.enable(this);                    // 启用边缘到边缘的显示
        setContentView(R.layout.activity_welcome);  // 设置布局文件
        // 设置窗口内容的内边距监听器
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ExamCallback(6, this));
        idText = findViewById(R.id.tv_id);
        // Stored for the JSON bodies built in reportDeviceInfo and uploadAppInfo.
        MyApplication.appPackageName = getApplicationContext().getPackageName();

        // Only created here and not started in this method.
        loadThread = new Thread(new StartupTask(this, 3));
        updateProgress = findViewById(R.id.update_progress);


        countdownTimer = new ProgressTimer(this);

        // The flag defaults to false, so the first launch always takes the dialog branch.
        if (ProgressPrefs.prefs.getBoolean("isAgree",false)) {
            // Created only in this branch, which is why onDestroy checks it for null.
            mainHandler = new Handler(Looper.getMainLooper());
            countdownTimer.start(6000);
            mainHandler.post(new StartupTask(this, 4));
        } else {
            PhotoPickDialog dialog = new PhotoPickDialog(this, 1);
            dialog.setContentView(R.layout.dialog_welcome);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            TextView titleView = dialog.findViewById(R.id.tv_title);
            TextView mInfoText = dialog.findViewById(R.id.tv_body);
            dialog.owner = mInfoText;
            TextView cancelLabel = dialog.findViewById(R.id.tv_cancel);
            TextView okLabel = dialog.findViewById(R.id.tv_submit);
            // Back cannot dismiss the dialog, so one of the two buttons must be used.
            dialog.setCancelable(false);
            mInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            // Taps on the body text go to a LinkClickListener that is given this dialog.
            mInfoText.setOnClickListener(new LinkClickListener(dialog,this));
            dialog.show();
            titleView.setText("欢迎使用" + getString(R.string.app_name));
            mInfoText.setText(Html.fromHtml("我们非常注重您的个人信息保护。关于个人信息收集和使用的详细信息，在使用应用前，请您认真查阅<a href=\'privacy_policy\'>《隐私政策》</a>和<a href=\'user_agreement\'>《用户协议》</a>，您同意并接受全部条款后再使用我们的服务。", 0));
            // Both buttons use the same listener class, and the mode argument, 2 for cancel and 1
            // for agree, tells them apart.
            cancelLabel.setOnClickListener(new LinkClickListener(this, dialog, 2));
            okLabel.setOnClickListener(new LinkClickListener(this, dialog, 1));
            cancelLabel.setText("不同意并退出");
        }

    }



    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed before release so that no showing window outlives the activity.
        if (LoadingDialog.getInstance(this).isShowing()) {
            LoadingDialog.getInstance(this).dismiss();
        }
        LoadingDialog.release(this);
        // Its callbacks are removed so that the posted startup task cannot run after the screen is
        // gone.
        if(mainHandler!=null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Stops the SDK polling, its 10 s fallback and the queued messages of this screen.
        handler.removeCallbacksAndMessages(null);

        if (splashAd != null) {
            if (splashAd.getMediationManager() != null) {
                splashAd.getMediationManager().destroy();
            }
        }
        // The countdown stops with the screen, whether or not a splash ad was loaded.
        countdownTimer.pause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 10086 is handled, and any other code is ignored.
            case 10086:
                // 检查所有权限是否都被授予
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        // The loop stops at the first denial, and an empty grantResults, as when
                        // the request is interrupted, leaves allGranted true.
                        allGranted = false;
                        break;
                    }
                }

                // 无论授权结果如何都继续加载广告
                loadAdOrRetry();
                break;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // With adMode 0, returning to this screen starts a fresh instance and finishes this one,
        // which restarts the splash flow.
        if (MyApplication.adMode == 0) {
            startActivity(new Intent(this, WelcomeLogoActivity.class));
            finish();
        }
    }

    public final void reportDeviceInfo(String key, String id) {
        // The two timestamps taken before and after SdkBootstrap.prepare go into the config extras
        // as elapsed-realtime milliseconds.
        long startTime = SystemClock.elapsedRealtime();
        String deviceUuid = MyApplication.deviceUuidPlaceholder;
        String ip = MyApplication.ipAddress;
        DefaultTask defaultTask = new DefaultTask();
        HashMap map = new HashMap();
        map.put("csj_b_st_ts", Long.valueOf(startTime));
        AdConfig config = new AdConfig();
        config.deviceUuid = deviceUuid;
        config.ip = ip;
        config.task = defaultTask;
        config.options = new SdkOptions(6);
        config.extras = map;
        SdkBootstrap.prepare(this);
        map.put("csj_c_i_ts", Long.valueOf(SystemClock.elapsedRealtime()));
        // The config is published through AdConfigHolder, and the SDK init below reads it from
        // there.
        AdConfigHolder.config = config;

        AdConfig heldConfig = AdConfigHolder.config;
        if (heldConfig == null) {
            throw new IllegalArgumentException("TTAdConfig is null, please check.");
        }

        // attach must come first, because init below takes its context from
        // SdkContext.getContext().
        SdkContext.attach(this);
        // The live extra is passed on only when the extras hold a Map under live_init; the map
        // built here does not add that key.
        if (!LiveChecker.isDisabled() && heldConfig.extras != null && (heldConfig.extras.get("live_init") instanceof Map))
            LiveManager.instance().setLiveInitExtra((Map) heldConfig.extras.get("live_init"));

        SdkOptions options = new SdkOptions(10);
        if(AdConfigHolder.config==null){
            throw new IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
        }
        AdSdk.instance.init(SdkContext.getContext(), AdConfigHolder.config, options);
        marketPackage = "com.xiaomi.market";

        // The IP is fetched again if null, and again if empty.
        if (MyApplication.deviceIp == null) {
            MyApplication.deviceIp = MyApplication.fetchIp();
        }
        if (MyApplication.deviceIp.isEmpty()) {
            MyApplication.deviceIp = MyApplication.fetchIp();
        }
        if(sdkOaid!=null && !sdkOaid.isEmpty()) {
            // Escapes double quotes so the OAID cannot break the hand-built JSON. key, id and the
            // other values go in as they are, so they must not contain quotes or backslashes.
            sdkOaid = sdkOaid.replace("\"", "\\\"");
        }
        // The report is sent only if a client already exists; unlike uploadAppInfo, this method
        // does not create one.
        if (!HttpClientHolder.instance.isClientMissing()) {
            StringBuilder sb = new StringBuilder();
            // With key "oaid" and id "x", the body contains "oaid":"x". vpn is written as a bare
            // number, and area as a quoted string.
            sb.append("{\"appName\":\"").append(MyApplication.appPackageName).append("\",\"code\":\"12001\",\"deviceId\":\"").append(MyApplication.deviceId).append("\",\"ip\":\"").append(MyApplication.deviceIp).append("\",\"vpn\":").append(vpnStatus).append(",\"");
            // areaCode is quoted, so 86 becomes "area":"86", and a null sdkOaid is written as
            // "null".
            sb.append(key).append("\":\"").append(id).append("\",\"pushlishSource\":\"xiaomi\",\"area\":\"").append(areaCode).append("\",\"sdkOaid\":\"").append(sdkOaid).append("\",\"version\":\"");
            sb.append(MyApplication.versionName).append("\"}");
            RequestBody body = RequestBody.create(sb.toString(), MyApplication.jsonMediaType);
            // The response is handled by a fresh ConfigCallback tied to this activity.
            HttpClientHolder.instance.post(body, MyApplication.adConfigUrl, new ConfigCallback(this));
        }
    }




    public final void uploadAppInfo(String idValue, String oaid) {
        if (!HttpClientHolder.instance.isClientMissing()) {
            StringBuilder sb = new StringBuilder();
            // The body carries only the fixed code, version, source and package name; idValue and
            // oaid go to UploadCallback instead.
            sb.append("{\"code\":\"12001\",\"version\":\"");
            sb.append(MyApplication.versionName)
                    .append("\",\"pushlishSource\":\"xiaomi\",\"appName\":\"")
                    .append(MyApplication.appPackageName)
                    .append("\"}");
            RequestBody riskRequestBody = RequestBody.create(sb.toString(), MyApplication.jsonMediaType);
            HttpClientHolder.instance.post(riskRequestBody,MyApplication.riskConfigUrl,new UploadCallback(this,idValue,oaid));
        } else {
            // After the client is created and initialised, the recursive call takes the first
            // branch, as long as initClient leaves the client present.
            HttpClientHolder.instance=new HttpClientHolder();
            HttpClientHolder.instance.initClient();
            uploadAppInfo(idValue, oaid);
        }
    }
}

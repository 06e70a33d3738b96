/*
 * Handles the splash screen's startup for one WelcomeLogoActivity. As an OkHttp callback it reads
 * the server's configuration answer and stores the uuid, ad mode and three slot ids in static
 * fields of MyApplication and AdBanner. It then either loads the splash ad or posts one of the
 * error dialog runnables to the activity's mainHandler. As a splash ad callback it attaches the
 * loaded ad to the activity, handles skip and timeout, and switches to ad mode 2 when the shown
 * eCPM is below the floor. Mode 2 is a bypass: network failures and missing slots do not block
 * loading.
 */
package app.splash;

import app.ad.AdBanner;
import app.config.ProgressPrefs;
import app.listener.SplashAdCallback;
import app.listener.SplashAdListener;
import app.mediation.ShowEcpmInfo;
import app.tasks.TaskRunnable;

import android.os.Message;

import com.byazt.kwh.SplashAd;
import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCallback implements SplashAdListener, Callback, SplashAdCallback {
    public final WelcomeLogoActivity activity;

    public ConfigCallback(WelcomeLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkEcpm(SplashAd splashAd) {
        // Reports the shown eCPM under the label "3" before reading it. The price stays "0.00"
        // when the eCPM is null, empty or the literal text "null".
        ShowEcpmInfo ecpmInfo = splashAd.getMediationManager().getShowEcpm();
        AdBanner.reportShowEcpm(ecpmInfo, "3");
        String price = "0.00";
        if (ecpmInfo.getEcpm() != null) {
            String ecpm = ecpmInfo.getEcpm();
            if (!ecpm.isEmpty() && !ecpm.equals("null")) {
                price = ecpm;
            }
        }
        // A price of "0.00" skips the floor check, so a missing eCPM never changes the mode. Any
        // other text must parse as a double, or parseDouble throws NumberFormatException out of
        // this method.
        if (!price.equals("0.00")) {
            double currentPrice = Double.parseDouble(price);
            // A floor of 0 or less never switches. Example: eCPM "12.5" with floor 20 sets mode 2,
            // but floor 0 leaves the mode unchanged.
            int floorPrice = MyApplication.ecpmFloor;
            if (currentPrice < ((double) floorPrice) && floorPrice > 0) {
                // An eCPM below the configured floor switches to mode 2
                MyApplication.adMode = 2;
            }
        }
    }

    @Override
    public void onAdLoaded(SplashAd ad) {
        // Stores the loaded ad on the activity and hands its events to the activity's
        // splashListener.
        this.activity.splashAd = ad;
        this.activity.splashAd.setSplashAdListener(this.activity.splashListener);
        // Signals the activity's handler with message 1 after a 300 ms delay.
        Message msg = new Message();
        msg.what = 1;
        this.activity.handler.sendMessageDelayed(msg, 300);
    }

    @Override
    public void onAdSkipped() {
        // A skip marks privacy as accepted before the shared entry check. A timeout runs the same
        // check without setting that flag.
        this.activity.isPrivacyAccepted = true;
        WelcomeLogoActivity.checkAndEnter(this.activity);
    }

    @Override
    public void onAdTimeout() {
        WelcomeLogoActivity.checkAndEnter(this.activity);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // In mode 2 a network failure retries the ad load. Any other mode, including -1, shows the
        // network error dialog instead.
        if (MyApplication.adMode == 2)
            this.activity.loadAdOrRetry();
        else
            this.activity.mainHandler.post(new NetworkErrorDialog(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Set when an error dialog was shown and the final slot check must be skipped
        boolean handled = false;
        try {
            try {
                // The body is read only on a successful HTTP status. An empty body goes straight
                // to the slot check with whatever static values are already set.
                if (response.isSuccessful()) {
                    String jsonData = response.body().string();
                    if (!jsonData.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            int code = jsonObject.getInt("code");
                            // Code 400 is handled only for these two exact message texts. Any
                            // other 400 message leaves handled false and falls through to the slot
                            // check.
                            if (code == 400) {
                                if (jsonObject.getString("message").equals("未匹配到发布的apk包")) {
                                    this.activity.mainHandler.post(new VersionErrorDialog(this));
                                    MyApplication.reportAbnormal(code + "的xiaomi" + MyApplication.versionName + "版本异常");
                                    handled = true;
                                } else if (jsonObject.getString("message").equals("One record is expected, but the query result is multiple records")) {
                                    this.activity.mainHandler.post(new LoadErrorDialog(this));
                                    MyApplication.reportAbnormal(code + "的xiaomi" + MyApplication.versionName + "配置过多");
                                    handled = true;
                                }
                            } else if (code == 200) {
                                // The data field is read as a string and parsed again. A missing
                                // data field yields "", which throws JSONException and skips every
                                // update below.
                                JSONObject dataJsonObj = new JSONObject(jsonObject.optString("data"));
                                String uuid = dataJsonObj.getString("uuid");
                                // A non-empty uuid is kept in memory and persisted under "UUID".
                                // An empty one falls back to the saved value, or "" if none was
                                // saved.
                                if (!uuid.isEmpty()) {
                                    MyApplication.uuid = dataJsonObj.getString("uuid");
                                    ProgressPrefs.prefs.edit().putString("UUID", uuid).apply();
                                } else {
                                    MyApplication.uuid = ProgressPrefs.prefs.getString("UUID", "");
                                }
                                // Both a null and a missing advertModel give -1, and a negative
                                // mode makes the slot check below show the load error dialog.
                                MyApplication.adMode = dataJsonObj.isNull("advertModel") ? -1 : dataJsonObj.optInt("advertModel", -1);
                                // The answered slots; a missing one stays empty, which the slot
                                // check below rejects.
                                AdBanner.openSlotId = dataJsonObj.optString("openSlotId");
                                AdBanner.infoSlotId = dataJsonObj.optString("infoSlotId");
                                AdBanner.insertSlotId = dataJsonObj.optString("insertSlotId");
                                AdBanner.slotId = AdBanner.openSlotId;
                                // Posting task 7 does not end the method. Execution still reaches
                                // the slot check and the ad load below.
                                this.activity.mainHandler.post(new TaskRunnable(7, this));
                            }
                        } catch (JSONException e) {
                            // A JSON error is only logged, and the method goes on to the slot
                            // check with the static values as they were.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-success HTTP status shows the upgrade dialog and reports the abnormal
                    // state.
                    this.activity.mainHandler.post(new UpgradeDialog(this));
                    MyApplication.reportAbnormal("模式接口未启动");
                    handled = true;
                }
            } catch (Throwable th) {
                // On any throw the response is closed, a failure while closing is attached as
                // suppressed, and the original is rethrown to the outer catch, which logs it.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            // The response is closed before the handled test, so it is released on every normal
            // path, including those that showed a dialog.
            response.close();
            if (handled) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mode 2 skips this check. Any other mode needs a non-negative value and all three slot
        // ids non-empty. Example: mode 1 with an empty infoSlotId shows the load error dialog and
        // reports the mode and the three ids.
        if (MyApplication.adMode != 2 && (MyApplication.adMode < 0 || AdBanner.openSlotId.isEmpty() || AdBanner.infoSlotId.isEmpty() || AdBanner.insertSlotId.isEmpty())) {
            this.activity.mainHandler.post(new LoadErrorDialogRunnable(this.activity));
            MyApplication.reportAbnormal("加载异常，模式为" + MyApplication.adMode + ",开=" + AdBanner.openSlotId + ",信=" + AdBanner.infoSlotId + ",插=" + AdBanner.insertSlotId);
            return;
        }
        // Reached only when the check above passed or the mode is 2. The ad container is looked up
        // just before loading.
        this.activity.splashContainer = this.activity.findViewById(R.id.fl_content);
        this.activity.loadAdOrRetry();
    }
}

/*
 * Forwards both outcomes of the risk post unchanged to a DispatchCallback of role 11, so all
 * handling of the answer and of failures happens there.
 */
package upload;

import java.io.IOException;

import app.callback.DispatchCallback;
import app.config.ConfigWrapper;
import app.device.ReadyConfig;

import com.example.wzcxd2b.ui.WelcomeLogoActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of the risk post: hands the answer to DispatchCallback's risk role with the activity and
 * the device ids (the OAID, or an empty one and the IMEI).
 */
public final class UploadCallback implements Callback {
    public final DispatchCallback callback;

    public UploadCallback(WelcomeLogoActivity activity, String oaid, String imei) {
        // ReadyConfig takes the IMEI before the OAID, the reverse of this constructor's order, so
        // the two strings must not be swapped when passed on.
        this.callback = new DispatchCallback(11, new ConfigWrapper(new ReadyConfig(activity, imei, oaid)));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        callback.onResponse(call, response);
    }
}

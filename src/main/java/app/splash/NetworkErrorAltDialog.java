package app.splash;

import app.config.ConfigWrapper;
import app.device.ReadyConfig;
import app.ui.DialogClickListener;

import androidx.appcompat.app.AlertDialog;

import app.callback.DispatchCallback;
import com.example.wzcxd2b.ui.WelcomeLogoActivity;

/**
 * Network error reached through a DispatchCallback whose payload must be a ConfigWrapper holding a
 * ReadyConfig of a WelcomeLogoActivity. Any other type throws ClassCastException.
 */
public final class NetworkErrorAltDialog implements Runnable {
    public final DispatchCallback payload;

    public NetworkErrorAltDialog(DispatchCallback payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
        ReadyConfig config = (ReadyConfig) ((ConfigWrapper) this.payload.param).config;
        new AlertDialog.Builder((WelcomeLogoActivity) config.activity).setTitle("网络异常").setMessage("为了正常使用应用功能，请您检查网络后重新打开软件。").setPositiveButton("确定", new DialogClickListener(9, this)).setCancelable(false).create().show();
        ((WelcomeLogoActivity) config.activity).countdownTimer.pause();
    }
}

/*
 * An immutable record of one request's screen and device ids, all typed Object, so holders must
 * cast them as DialogClickHandler does with activity.
 */
package app.device;

/**
 * The device ids one risk post was sent with, and the splash screen that sent it. oaid and imei
 * are strings; one of them is empty.
 */
public final class ReadyConfig {
    public final Object activity;
    public final Object imei;
    public final Object oaid;

    public ReadyConfig(Object activity, Object imei, Object oaid) {
        this.activity = activity;
        this.imei = imei;
        this.oaid = oaid;
    }
}

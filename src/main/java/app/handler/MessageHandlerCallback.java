/*
 * A Handler.Callback that always returns false, so every message goes on to the handler's own
 * handleMessage; type and owner are stored but not read here.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of the main-looper handler a DispatchCallback builds for itself; it takes no message
 * itself, so each goes to the handler's own handleMessage.
 */
public final class MessageHandlerCallback implements Handler.Callback {
    public final int type;
    public final Object owner;

    public MessageHandlerCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}

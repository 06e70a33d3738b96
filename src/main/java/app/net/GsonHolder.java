/*
 * Wraps one Gson instance in a final field so that the contexts can share and reach it.
 */
package app.net;

import com.google.gson.Gson;

/**
 * The Gson instance that serialization and deserialization contexts delegate to.
 */
public final class GsonHolder {
    public final Gson gson;

    public GsonHolder(Gson gson) {
        this.gson = gson;
    }
}

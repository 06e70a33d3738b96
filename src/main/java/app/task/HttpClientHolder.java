/*
 * Holds a shared OkHttpClient that initClient builds with 10-second connect and read timeouts;
 * isClientMissing tells whether that has happened yet.
 */
package app.task;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's one HTTP client, made by initClient; post sends asynchronously and answers the
 * callback on OkHttp's thread.
 */
public final class HttpClientHolder {
    public static HttpClientHolder instance;

    public OkHttpClient client;

    public final void initClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public final boolean isClientMissing() {
        return client == null;
    }

    public final void post(RequestBody body, String url, Callback callback) {
        // initClient must have run first because client is used directly. The call returns at
        // once, and the response or failure arrives through callback.
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}

package app.task;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * OkHttp interceptor that adds fixed headers, raw header lines and query parameters to every
 * request. For url-encoded POST bodies it also appends extra form fields.
 */
public final class ParamsInterceptor implements Interceptor {

    // raw header lines in "Name: value" form
    public ArrayList headerLines;

    public HashMap headers;
    public HashMap queryParams;
    public HashMap bodyParams;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Sent in place of the extra form fields if writing them fails.
        String string2 = "did not work";
        Request request = chain.request();
        Request.Builder builderNewBuilder = request.newBuilder();
        HashMap map = this.headers;
        // headers may be null. headerLines, queryParams and bodyParams must not be null, or
        // intercept throws NullPointerException.
        if (map != null && map.size() > 0) {
            for (String str : (Set<String>) map.keySet()) {
                // addHeader appends, so an earlier value with the same name is kept alongside.
                builderNewBuilder.addHeader(str, (String) this.headers.get(str)).build();
            }
        }
        // start from the builder's headers so the ones added above are kept
        Headers.Builder builderNewBuilder2 = builderNewBuilder.build().headers().newBuilder();
        ArrayList arrayList = this.headerLines;
        if (arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each line must contain a colon in "Name: value" form. Headers.Builder.add throws
                // IllegalArgumentException otherwise.
                builderNewBuilder2.add((String) it.next());
            }
            builderNewBuilder.headers(builderNewBuilder2.build());
        }
        HashMap map2 = this.queryParams;
        if (map2.size() > 0) {
            // Parameters are appended to the original URL. A name already present keeps its old
            // value and gains a second one.
            HttpUrl.Builder builderNewBuilder3 = request.url().newBuilder();
            if (map2.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    builderNewBuilder3.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
                HttpUrl url = builderNewBuilder3.build();
                builderNewBuilder.url(url);
                request = builderNewBuilder.build();
            } else {
                request = null;
            }
        }
        HashMap map3 = this.bodyParams;
        if (map3.size() > 0) {
            boolean z = false;
            // Only a POST whose body has a content type qualifies. When queryParams is empty,
            // request is still the original.
            if (request != null && TextUtils.equals(request.method(), "POST")) {
                RequestBody requestBodyBody = request.body();
                if (requestBodyBody != null) {
                    MediaType mediaTypeContentType = requestBodyBody.contentType();
                    if (mediaTypeContentType != null) {
                        // Only the subtype is compared, so any type ending in
                        // x-www-form-urlencoded qualifies.
                        z = TextUtils.equals(mediaTypeContentType.subtype(), "x-www-form-urlencoded");
                    }
                }
            }
            if (z) {
                FormBody.Builder builder = new FormBody.Builder();
                Iterator it2 = map3.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it2.next();
                    builder.add((String) entry2.getKey(), (String) entry2.getValue());
                }
                FormBody formBody = builder.build();
                RequestBody requestBodyBody2 = request.body();
                String string3 = "did not work";
                try {
                    Buffer buffer = new Buffer();
                    if (requestBodyBody2 != null) {
                        requestBodyBody2.writeTo(buffer);
                        string3 = buffer.readUtf8();
                    } else {
                        string3 = "";
                    }
                } catch (IOException e) {
                    // the placeholder text is sent instead
                }
                // The old body comes first, then "&" only if it was non-empty, then the new
                // fields. For example, body "a=1" plus {b=2} gives "a=1&b=2", and an empty body
                // gives "b=2".
                StringBuilder sbS = new StringBuilder(string3);
                sbS.append(string3.length() > 0 ? "&" : "");
                try {
                    Buffer buffer2 = new Buffer();
                    if (formBody != null) {
                        formBody.writeTo(buffer2);
                        string2 = buffer2.readUtf8();
                    } else {
                        string2 = "";
                    }
                } catch (IOException e2) {
                    // the placeholder text is sent instead
                }
                sbS.append(string2);
                // Replaces the old body, with the content type fixed to UTF-8 form encoding.
                builderNewBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), sbS.toString()));
            }
        }
        // When no body parameters apply, only the header and query changes reach the next
        // interceptor.
        return chain.proceed(builderNewBuilder.build());
    }
}

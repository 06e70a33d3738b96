/*
 * OkHttp interceptor that adds configured values to each request before passing it on. It adds map
 * headers first, then raw header lines, then query parameters, and last, extra body fields, but
 * only for form-encoded POST requests. headers may be null; headerLines, queryParams and
 * bodyParams must be non-null, or intercept throws NullPointerException.
 */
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
 * The maps hold String keys and values. HashMap iteration order is unspecified, so added
 * parameters may appear in any order.
 */
public final class ParamsInterceptor implements Interceptor {

    // raw header lines in "Name: value" form
    public ArrayList headerLines;

    public HashMap headers;
    public HashMap queryParams;
    public HashMap bodyParams;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Placeholder that stays in the body only if serialising the extra form fields fails.
        String extraFields = "did not work";
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HashMap headers = this.headers;
        if (headers != null && headers.size() > 0) {
            for (String name : (Set<String>) headers.keySet()) {
                // addHeader appends rather than replaces, so a name already on the request ends up
                // with two values.
                requestBuilder.addHeader(name, (String) this.headers.get(name)).build();
            }
        }
        // start from the builder's headers so the ones added above are kept
        Headers.Builder headersBuilder = requestBuilder.build().headers().newBuilder();
        ArrayList headerLines = this.headerLines;
        if (headerLines.size() > 0) {
            Iterator it = headerLines.iterator();
            while (it.hasNext()) {
                headersBuilder.add((String) it.next());
            }
            // Replaces the builder's whole header set with the original headers, the map headers
            // and the parsed lines.
            requestBuilder.headers(headersBuilder.build());
        }
        HashMap queryParams = this.queryParams;
        if (queryParams.size() > 0) {
            // The URL comes from the original request, and addQueryParameter appends. For example,
            // "/a?x=1" with {"y":"2"} becomes "/a?x=1&y=2", and an existing name gets a second
            // entry.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            if (queryParams.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
                    urlBuilder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
                HttpUrl url = urlBuilder.build();
                requestBuilder.url(url);
                // Rebuilding here lets the POST check below see the request with the new headers
                // and URL. With no query parameters, request stays the original chain request.
                request = requestBuilder.build();
            } else {
                request = null;
            }
        }
        HashMap bodyParams = this.bodyParams;
        if (bodyParams.size() > 0) {
            boolean isForm = false;
            // Body fields apply only to POST requests whose body has content subtype
            // x-www-form-urlencoded. Any other request keeps its body, and bodyParams is ignored.
            if (request != null && TextUtils.equals(request.method(), "POST")) {
                RequestBody body = request.body();
                if (body != null) {
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        isForm = TextUtils.equals(contentType.subtype(), "x-www-form-urlencoded");
                    }
                }
            }
            if (isForm) {
                FormBody.Builder builder = new FormBody.Builder();
                Iterator it = bodyParams.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    builder.add((String) entry.getKey(), (String) entry.getValue());
                }
                FormBody formBody = builder.build();
                RequestBody oldBody = request.body();
                String oldBodyText = "did not work";
                try {
                    Buffer buffer = new Buffer();
                    if (oldBody != null) {
                        oldBody.writeTo(buffer);
                        oldBodyText = buffer.readUtf8();
                    } else {
                        oldBodyText = "";
                    }
                } catch (IOException e) {
                    // the placeholder text is sent instead
                }
                StringBuilder newBody = new StringBuilder(oldBodyText);
                // The separator is added only when the old body is non-empty. For example, old
                // "a=1" and extra "b=2" give "a=1&b=2", while an empty old body gives just "b=2".
                newBody.append(oldBodyText.length() > 0 ? "&" : "");
                try {
                    Buffer buffer = new Buffer();
                    if (formBody != null) {
                        formBody.writeTo(buffer);
                        extraFields = buffer.readUtf8();
                    } else {
                        extraFields = "";
                    }
                } catch (IOException e) {
                    // the placeholder text is sent instead
                }
                newBody.append(extraFields);
                // post sets the method to POST and swaps in the merged text as a UTF-8 form body.
                // The old body has already been read into a string, so the new body replaces it.
                requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newBody.toString()));
            }
        }
        // The builder carries every change above, so it is built once more for the request that
        // proceeds.
        return chain.proceed(requestBuilder.build());
    }
}

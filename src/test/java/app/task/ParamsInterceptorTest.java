/*
 * Checks that the parameter interceptor adds configured headers, query parameters and form fields
 * to a request without dropping those already there. A second interceptor placed after it records
 * the request and returns a canned 200 response, so no connection is ever made. The assertions
 * read that recorded request: header map entries and "Name: value" lines both become headers.
 */
package app.task;

import static org.junit.Assert.*;
import java.util.*;
import okhttp3.*;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamsInterceptorTest {
    @Test
    public void addsHeadersQueryAndMergesFormFields() throws Exception {
        ParamsInterceptor params = new ParamsInterceptor();
        params.headers = new HashMap<>();
        params.headers.put("X-App", "1");
        params.headerLines = new ArrayList<>(List.of("X-Line: two"));
        params.queryParams = new HashMap<>();
        params.queryParams.put("q", "new");
        params.bodyParams = new HashMap<>();
        params.bodyParams.put("b", "2");
        List<Request> seen = new ArrayList<>();
        // Application interceptors run in the order they were added, so the recorder sees the
        // request as `params` left it. Returning a response here ends the chain before any network
        // call.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(params).addInterceptor(chain -> {
            seen.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("", null)).build();
        }).build();
        // The URL already has `q=old` and the body already has `a=1`, to show that the added
        // values are appended rather than replacing them.
        client.newCall(new Request.Builder().url("http://localhost:18080/p?q=old")
                .post(new FormBody.Builder().add("a", "1").build()).build()).execute().close();
        Request sent = seen.get(0);
        assertEquals("1", sent.header("X-App"));
        assertEquals("two", sent.header("X-Line"));
        // Both query values remain, with the original first.
        assertEquals(List.of("old", "new"), sent.url().queryParameterValues("q"));
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        // The form body is rebuilt with the existing fields first and the configured ones after
        // them.
        assertEquals("a=1&b=2", body.readUtf8());
    }
}

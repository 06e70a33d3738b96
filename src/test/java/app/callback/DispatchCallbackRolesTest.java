/*
 * DispatchCallback picks its behaviour from the role number given to its constructor. These tests
 * cover answering OkHttp auth challenges (20), building objects from a constructor or a type (3,
 * 4), Gson serializing (5), toString (15), an executor from a thread factory, device id creation
 * (2), reading an OAID over a binder (21) and the landing page handoff (9).
 */
package app.callback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.os.*;
import app.binder.OaidBinderV2;
import app.net.GsonHolder;
import app.storage.FileLocator;
import app.threads.NamedThreadFactory;
import com.byazt.gbp.hk;
import com.bytedance.sdk.openadsdk.core.activity.base.*;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.lang.ref.WeakReference;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import javax.net.SocketFactory;
import oaid.OaidListenerStub;
import okhttp3.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchCallbackRolesTest {
    /**
     * Builds a bare response with a single challenge header for authenticate to answer; nothing
     * connects to the URL.
     */
    static Response challenge(int code, String header, String value) {
        Request request = new Request.Builder().url("http://localhost:18080/x").build();
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m").header(header, value).build();
    }

    @Test
    public void basicChallengeAnswersServerAndProxy() throws Exception {
        // The default Authenticator is process-wide. It gives different credentials for proxy
        // requests, so the header shows which path answered, and it is cleared at the end.
        java.net.Authenticator.setDefault(new java.net.Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                boolean proxy = getRequestorType() == RequestorType.PROXY;
                return new PasswordAuthentication(proxy ? "p" : "user", (proxy ? "q" : "pass").toCharArray());
            }
        });
        DispatchCallback auth = new DispatchCallback(20);
        // With no route, the 401 is answered as a server challenge. Digest is listed first but
        // passed over, and Basic credentials go into Authorization.
        assertEquals("Basic dXNlcjpwYXNz", auth.authenticate(null, challenge(401, "WWW-Authenticate", "Digest realm=\"a\", Basic realm=\"b\"")).header("Authorization"));
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 3128));
        Address address = new Address("localhost", 18080, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                okhttp3.Authenticator.NONE, proxy, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
        // For a 407 through a route with an HTTP proxy, the proxy credentials p and q are sent in
        // Proxy-Authorization.
        Request retry = auth.authenticate(new Route(address, proxy, new InetSocketAddress("localhost", 3128)),
                challenge(407, "Proxy-Authenticate", "Basic realm=\"p\""));
        assertEquals(Credentials.basic("p", "q"), retry.header("Proxy-Authorization"));
        java.net.Authenticator.setDefault(null);
    }

    @Test
    public void constructsNoArgAndEnumSetAndServesGson() throws Exception {
        // Role 3 calls the given no-arg constructor. Role 4 builds from a type: EnumSet of
        // TimeUnit gives an empty set, but a raw EnumSet has no element type and throws
        // JsonIOException.
        assertEquals(new ArrayList<>(), new DispatchCallback(3, ArrayList.class.getConstructor()).construct());
        assertTrue(((EnumSet<?>) new DispatchCallback(4, new TypeToken<EnumSet<TimeUnit>>() { }.getType()).construct()).isEmpty());
        assertThrows(JsonIOException.class, () -> new DispatchCallback(4, EnumSet.class).construct());
        DispatchCallback gson = new DispatchCallback(5, new GsonHolder(new Gson()));
        assertEquals("{\"a\":1}", gson.serialize(Collections.singletonMap("a", 1)).toString());
        assertEquals("<x>", new DispatchCallback(15, "x").toString());
        // The factory-only constructor puts an executor into param. Its threads come from the
        // named factory, as the thread name shows.
        ExecutorService pool = (ExecutorService) new DispatchCallback(new NamedThreadFactory("pool", true)).param;
        assertEquals("pool", pool.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void deviceIdIsCreatedOnceAndStoredInPrefsAndFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With android_id cleared and an empty OAID, a 36-character UUID is stored both in GUID
        // prefs under uuid and as the first line of the file FileLocator returns.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", null);
        DispatchCallback ids = new DispatchCallback(2, app);
        ids.onOaidResult("");
        String id = app.getSharedPreferences("GUID", 0).getString("uuid", "");
        assertEquals(36, id.length());
        assertEquals(id, new BufferedReader(new FileReader(FileLocator.locate(app))).readLine());
    }

    @Test
    public void oaidIsReadThroughBothBinders() throws Exception {
        // The fake service checks the interface token and reads the listener binder. On code 3 it
        // calls the listener back with code 2 and a Bundle holding oa_id_flag.
        Binder service = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDService");
                IBinder listener = data.readStrongBinder();
                if (code == 3) {
                    Parcel call = Parcel.obtain();
                    call.writeInterfaceToken(OaidListenerStub.DESCRIPTOR);
                    // The two ints written before the bundle must match what OaidListenerStub
                    // reads first, or the bundle would be read from the wrong position.
                    call.writeInt(0);
                    call.writeInt(1);
                    Bundle bundle = new Bundle();
                    bundle.putString("oa_id_flag", "oaid-2");
                    bundle.writeToParcel(call, 0);
                    // The parcel is rewound so the receiving side reads it from the start.
                    call.setDataPosition(0);
                    listener.transact(2, call, Parcel.obtain(), 0);
                }
                reply.writeNoException();
                return true;
            }
        };
        // readId yields the id the listener received during the transact.
        assertEquals("oaid-2", new DispatchCallback(21, new OaidBinderV2(1000)).readId(service));
    }

    @Test
    public void landingPageHandsOffToDialogOrVideoPage() {
        TTNativePageActivity page = Robolectric.buildActivity(TTNativePageActivity.class, new Intent().putExtra("k", "v")).create().get();
        page.nh_2 = Map.of("video_url", "v.mp4", "download_url", "d.apk");
        // With a video URL present, bm(0) starts TTVideoWebPageActivity and finishes the landing
        // page.
        new DispatchCallback(9, page).bm(0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TTVideoWebPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        List<Object> told = new ArrayList<>();
        TTNativePageActivity.N = new WeakReference<>(new hk() {
            public void bm(boolean show) { told.add(show); }
            public void bm(String url, boolean show) { told.add(url); }
        });
        // With is_replace_dialog set and a listener in the static N, bm(0) tells that listener
        // instead: first false, then the download URL.
        page = Robolectric.buildActivity(TTNativePageActivity.class, new Intent().putExtra("is_replace_dialog", true)).create().get();
        page.nh_2 = Map.of("download_url", "d.apk");
        new DispatchCallback(9, page).bm(0);
        assertEquals(List.of(false, "d.apk"), told);
        // N is cleared afterwards, so a later page cannot reach the same listener.
        assertNull(TTNativePageActivity.N);
    }
}

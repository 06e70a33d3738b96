/*
 * Robolectric tests of AdListenerAdapter, which plays a different part for each role number: GDT
 * ad listener for splash (4), feed (5), banner (6) and interstitial (8) loaders, session adapter
 * (0, 2), big-endian stream reader (11) and stream-to-file encoder (15). Outcomes reach the test
 * by two paths: a MediationAdLoader listener that logs each result as a string, and a Bridge that
 * stores every event SparseArray. Each test checks one of these lists in call order.
 */
package ad.callback.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationAdLoader;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import gdt.BannerLoader;
import gdt.InterstitialLoader;
import gdt.NativeFeedLoader;
import gdt.SplashLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.ArrayPool;
import parser.EndOfStreamException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListenerAdapterTest {
    /**
     * JUnit builds a new test instance per test, so results and events start empty in every test.
     */
    private final List<String> results = new ArrayList<>();
    private final List<SparseArray<Object>> events = new ArrayList<>();
    /**
     * The bridge only records, and tests read each event's fields by the integer keys the adapter
     * puts into the SparseArray.
     */
    private final Bridge bridge = events::add;

    /**
     * Turns each listener outcome into one string, "ok", "fail <code>" or "cache <code>", so a
     * whole sequence of outcomes is checked with one list compare.
     */
    private MediationAdLoader loader(int mode) {
        return new MediationAdLoader(mode, new MediationAdLoader.Listener() {
            public void onAdSuccess(Object ad, Bridge b) { results.add("ok"); }
            public void onAdFailed(int code, String message) { results.add("fail " + code); }
            public void onAdCache(Bridge b, int code, String message) { results.add("cache " + code); }
        });
    }

    /**
     * A negative ecpm, as with -1 below, leaves the loader's cpm at 0.
     */
    private SplashLoader splash(int mode, int ecpm) {
        SplashLoader l = new SplashLoader();
        l.adLoader = loader(mode);
        l.splashAd = new SplashAD(ecpm, "L2");
        l.mGMAd = bridge;
        return l;
    }

    @Test
    public void splashLoadSetsPricePerModeAndNeedsMoreThanOneSecond() {
        // onADLoaded gets an absolute elapsedRealtime time. Success needs it to lie more than 1000
        // ms ahead: now+1001 passes, while exactly now+1000 is reported as fail 80001.
        long now = SystemClock.elapsedRealtime();
        SplashLoader client = splash(MediationAdLoader.CLIENT_BIDDING, -1);
        new AdListenerAdapter(4, client).onADLoaded(now + 5000);
        // In client bidding an ecpm of -1 gives cpm 0, while 30 is copied through as 30.0.
        assertEquals(0.0, client.cpm, 0);
        SplashLoader priced = splash(MediationAdLoader.CLIENT_BIDDING, 30);
        new AdListenerAdapter(4, priced).onADLoaded(now + 5000);
        assertEquals(30.0, priced.cpm, 0);
        // Multi bidding copies the level tag from the ad but leaves cpm at 0 even when ecpm is 30.
        SplashLoader multi = splash(MediationAdLoader.MULTI_BIDDING, 30);
        new AdListenerAdapter(4, multi).onADLoaded(now + 1001);
        assertEquals("L2", multi.levelTag);
        assertEquals(0.0, multi.cpm, 0);
        new AdListenerAdapter(4, splash(MediationAdLoader.NORMAL, 30)).onADLoaded(now + 1000);
        assertEquals(Arrays.asList("ok", "ok", "ok", "fail 80001"), results);
    }

    @Test
    public void splashNoAdForwards4004AsEventAndOthersAsFailure() {
        // Error 4004 never reaches the listener. It becomes a bridge event with 1017 under key
        // -99999987, and the code and message under 8014 and 8015.
        new AdListenerAdapter(4, splash(0, 1)).onNoAD(new AdError(4004, "x"));
        assertEquals(1017, events.get(0).get(-99999987));
        assertEquals(4004, events.get(0).get(8014));
        assertEquals("x", events.get(0).get(8015));
        new AdListenerAdapter(4, splash(0, 1)).onNoAD(new AdError(5001, "y"));
        // A null error still fails, with 80001, so results holds only the 5001 failure and this
        // one.
        new AdListenerAdapter(4, splash(0, 1)).onNoAD(null);
        assertEquals(Arrays.asList("fail 5001", "fail 80001"), results);
    }

    @Test
    public void bannerReportsOnlyTheFirstOfReceiveAndNoAd() {
        BannerLoader banner = new BannerLoader();
        banner.feedLoader = new NativeFeedLoader();
        banner.feedLoader.adLoader = loader(MediationAdLoader.CLIENT_BIDDING);
        banner.bannerView = new UnifiedBannerView(-1, "L1");
        AdListenerAdapter adapter = new AdListenerAdapter(6, banner);
        // The later onNoAD and second onADReceive add nothing, so only the first outcome is
        // reported.
        adapter.onADReceive();
        adapter.onNoAD(new AdError(1, "late"));
        adapter.onADReceive();
        assertEquals(Collections.singletonList("ok"), results);
        assertEquals(0.0, banner.cpm, 0);

        BannerLoader failed = new BannerLoader();
        failed.feedLoader = banner.feedLoader;
        // These are two separate adapters on the same loader, and the second one still reports
        // nothing. The reported-once state is kept on the BannerLoader, not on the adapter. A
        // banner's null error fails with -1, unlike the splash's 80001.
        new AdListenerAdapter(6, failed).onNoAD(null);
        new AdListenerAdapter(6, failed).onADReceive();
        assertEquals(Arrays.asList("ok", "fail -1"), results);
    }

    @Test
    public void interstitialReceiveSetsLevelAndImageMode() {
        InterstitialLoader l = new InterstitialLoader();
        l.adLoader = loader(MediationAdLoader.MULTI_BIDDING);
        l.interstitialAd = new UnifiedInterstitialAD(9, "L3", 2);
        // The interstitial's third constructor argument picks the image mode: 2 gives 5, and 1
        // gives 3.
        new AdListenerAdapter(8, l).onADReceive();
        assertEquals("L3", l.levelTag);
        assertEquals(5, l.imageMode);
        l.interstitialAd = new UnifiedInterstitialAD(9, "L3", 1);
        new AdListenerAdapter(8, l).onADReceive();
        assertEquals(3, l.imageMode);
    }

    @Test
    public void feedListReportsFirstNonNullAndFailsOnNullOrEmpty() {
        NativeFeedLoader feed = new NativeFeedLoader();
        feed.adLoader = loader(0);
        AdListenerAdapter adapter = new AdListenerAdapter(5, feed);
        // Null and empty lists fail with 80001. An all-null list reports nothing, and a list with
        // a non-null ad after a null one reports ok, so three results come from four calls.
        adapter.onADLoaded((List) null);
        adapter.onADLoaded(new ArrayList());
        adapter.onADLoaded(Arrays.asList(null, null));
        adapter.onADLoaded(Arrays.asList(null, new NativeUnifiedADData() { }));
        assertEquals(Arrays.asList("fail 80001", "fail 80001", "ok"), results);
    }

    @Test
    public void splashSessionHandsOneWrapperAndDropsWithoutBridge() {
        SplashSession session = new SplashSession();
        // With no bridge on the session, the load is dropped silently.
        new AdListenerAdapter(2, session).onADLoaded(77L);
        assertTrue(events.isEmpty());
        session.bridge = bridge;
        AdListenerAdapter adapter = new AdListenerAdapter(2, session);
        // This click before any load records nothing. Clicks go through session.wrapper's bridge,
        // which is still unset here.
        adapter.onADClicked();
        adapter.onADLoaded(77L);
        adapter.onADLoaded(78L);
        assertEquals(60000, events.get(0).get(-99999987));
        assertEquals(77L, events.get(0).get(50012));
        // Both loads hand over the same wrapper under 50005, so the session creates it once and
        // reuses it.
        assertSame(events.get(0).get(50005), events.get(1).get(50005));
        session.wrapper.bridge = bridge;
        // After the wrapper gets a bridge, the click shows up as event 60004.
        adapter.onADClicked();
        assertEquals(60004, events.get(2).get(-99999987));
    }

    @Test
    public void nativeNoAdReachesTheBridge() {
        NativeSession session = new NativeSession();
        session.bridge = bridge;
        // A native session turns no-ad into event 60001, with the error wrapped in an
        // AdErrorWrapper under 50006.
        new AdListenerAdapter(0, session).onNoAD(new AdError(3, "n"));
        assertEquals(60001, events.get(0).get(-99999987));
        assertEquals(3, ((AdErrorWrapper) events.get(0).get(50006)).error.getErrorCode());
    }

    @Test
    public void readsBigEndianAndThrowsAtEndOfStream() throws Exception {
        // Bytes 0x12, 0x34 read as 0x1234, so the high byte comes first.
        AdListenerAdapter reader = new AdListenerAdapter(11, new ByteArrayInputStream(new byte[] {0x12, 0x34, (byte) 0xff}));
        assertEquals(0x1234, reader.readUInt16());
        assertEquals(255, reader.readUInt8());
        // Reading past the end throws EndOfStreamException rather than returning -1.
        try {
            reader.readUInt8();
            fail();
        } catch (EndOfStreamException expected) {
        }
    }

    @Test
    public void skipStopsAtEndOfStream() throws Exception {
        AdListenerAdapter reader = new AdListenerAdapter(11, new ByteArrayInputStream(new byte[10]));
        // skip returns the bytes actually skipped: 4 of 10, 0 for a negative count, and only the
        // remaining 6 when 100 are asked.
        assertEquals(4, reader.skip(4));
        assertEquals(0, reader.skip(-1));
        assertEquals(6, reader.skip(100));
    }

    @Test
    public void encoderCopiesStreamToFileAndFailsOnBadPath() throws Exception {
        // The last byte is nonzero, so the compare shows the tail was written and not only a
        // prefix.
        byte[] data = new byte[70000];
        data[69999] = 7;
        File out = File.createTempFile("enc", ".bin");
        AdListenerAdapter encoder = new AdListenerAdapter(15, new ArrayPool(2));
        assertTrue(encoder.encode(new ByteArrayInputStream(data), out, null));
        assertTrue(Arrays.equals(data, Files.readAllBytes(out.toPath())));
        // A path under a regular file cannot be opened, and encode reports this as false rather
        // than throwing.
        assertFalse(encoder.encode(new ByteArrayInputStream(data), new File(out, "x"), null));
    }
}

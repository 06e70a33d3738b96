/*
 * Tests DispatchCallback in its ad-listener roles: 27 for interstitial, 5 for express and 26 for
 * native lists. Each test checks the events that reach the holder's callback.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import ad.callback.adapter.AdErrorWrapper;
import ad.callback.adapter.ExpressAdHolder;
import ad.callback.adapter.InterstitialAdHolder;
import ad.callback.adapter.NativeAdHolder;
import ad.callback.adapter.NativeAdItem;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchCallbackAdTest {
    private final List<SparseArray<Object>> events = new ArrayList<>();
    private final Bridge bridge = events::add;

    @Test
    public void interstitialEventsWaitForTheWrapperMadeOnReceive() {
        InterstitialAdHolder holder = new InterstitialAdHolder();
        holder.callback = bridge;
        DispatchCallback callback = new DispatchCallback(27, holder);
        // Before onADReceive the holder has no wrapper, so this click is dropped.
        callback.onADClicked();
        assertTrue(events.isEmpty());
        callback.onADReceive();
        // Receive and video cached yield 60008 and then 60003, the latter carrying the wrapper
        // that receive stored on the holder.
        callback.onVideoCached();
        assertEquals(60008, events.get(0).get(-99999987));
        assertEquals(60003, events.get(1).get(-99999987));
        assertSame(holder.wrapper, events.get(1).get(50005));
        // Interstitial wrappers get kind 0, while the express role below makes kind 1.
        assertEquals(0, holder.wrapper.kind);
        // Clicks are sent through the wrapper's own callback, which must be set before 60004
        // appears.
        holder.wrapper.callback = bridge;
        callback.onADClicked();
        assertEquals(60004, events.get(2).get(-99999987));
        // No-ad becomes 60001, with the error wrapped under 50006.
        callback.onNoAD(new AdError(7, "none"));
        assertEquals(60001, events.get(3).get(-99999987));
        assertEquals(7, ((AdErrorWrapper) events.get(3).get(50006)).error.getErrorCode());
    }

    @Test
    public void expressReceiveWrapsWithKindOne() {
        ExpressAdHolder holder = new ExpressAdHolder();
        holder.callback = bridge;
        new DispatchCallback(5, holder).onADReceive();
        assertEquals(1, holder.wrapper.kind);
        assertSame(holder.wrapper, events.get(0).get(50005));
    }

    @Test
    public void nativeListDropsNullAndSendsEmpty() {
        NativeAdHolder holder = new NativeAdHolder();
        holder.callback = bridge;
        DispatchCallback callback = new DispatchCallback(26, holder);
        // A null list sends nothing, but an empty list still sends 60000 with an empty list under
        // 50015.
        callback.onADLoaded(null);
        assertTrue(events.isEmpty());
        callback.onADLoaded(new ArrayList<>());
        assertEquals(60000, events.get(0).get(-99999987));
        assertTrue(((List<NativeAdItem>) events.get(0).get(50015)).isEmpty());
    }
}

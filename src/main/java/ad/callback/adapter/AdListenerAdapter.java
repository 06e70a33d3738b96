/*
 * Adapts callbacks from the GDT ad SDK's listener interfaces, plus several unrelated interfaces
 * for stream parsing, file encoding, decoder creation, window insets and preview loading, onto one
 * object kept in target, with the int kind fixed at construction choosing the branch. Ad events
 * either go out as SparseArray messages keyed by integer codes through an apply call on a bridge,
 * or reach an ad loader's notifyAdSuccess / notifyAdFailed after bidding prices are read. Most
 * methods cast target to the type their kind expects, so an instance only answers the callbacks
 * that belong to its kind; any other call fails with ClassCastException. In this class, session
 * wrappers are created only by load-type callbacks, and later click, show and close events for a
 * session read that wrapper, so those events send nothing until a load callback has run while a
 * bridge was set.
 */
package ad.callback.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;

import sequence.Logger;

import gdt.BannerLoader;
import gdt.InitLoader;
import gdt.InterstitialLoader;
import gdt.NativeExpressVideoLoader;
import gdt.NativeFeedAd;
import gdt.NativeFeedLoader;
import gdt.NativeVideoLoader;
import gdt.RewardVideoLoader;
import gdt.SplashLoader;

import app.study.dialog.AnswerCardDialog;
import sheet.AnswerCardHelper;

import screen.FirstFragment;
import screen.SecondFragment;
import screen.ViewHost;

import cache.ResourceCache;
import callback.AdCallback;
import decoder.StreamReader;
import encoder.EncodeOptions;
import encoder.FileEncoder;
import parser.EndOfStreamException;
import parser.StreamParser;
import pool.BytePool;
import preview.LoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.ArrayPool;
import model.DecodeOptions;
import model.DecoderFactory;
import model.ExpiryTimer;
import model.ResourceDecoder;
import model.ResourceDecoderImpl;

/**
 * Kinds that appear in the switches are 0 NativeSession, 1 RewardVideoSession, 2 SplashSession, 3
 * NativeExpressVideoLoader, 5 NativeFeedLoader, 6 BannerLoader, 8 InterstitialLoader, 16 an
 * ArrayPool, and 23 and 24 fragments. The default branch differs from method to method: splash
 * callbacks default to SplashLoader, reward callbacks to RewardVideoLoader, and video callbacks to
 * NativeVideoLoader.
 */
public final class AdListenerAdapter implements NativeADUnifiedListener,
                                                RewardVideoADListener,
                                                SplashADListener,
                                                NativeExpressMediaListener,
                                                UnifiedBannerADListener,
                                                GDTAppDialogClickListener,
                                                UnifiedInterstitialADListener,
                                                OnApplyWindowInsetsListener,
                                                LoadListener, DecoderFactory, FileEncoder,
                                                AdCallback, StreamParser, ViewHost {
    // Selects which kind of object "target" holds and which callback path is taken.
    public final int kind;
    /**
     * Final and set once, so one adapter serves exactly one object for its whole life. Its runtime
     * type has to match every cast the kind's branches make: for example, a kind 1 adapter must
     * hold a RewardVideoSession for onADLoad, onADShow, onReward and the other reward callbacks.
     */
    public final Object target;

    /**
     * Kind 17 holds an ExpiryTimer built with 500L. Kind 20 holds a nested adapter of kind 17, so
     * it also ends up with an ExpiryTimer one level down. Any other kind holds an ArrayPool built
     * with 7.
     */
    public AdListenerAdapter(int kind) {
        switch (kind) {
            case 17:
                target = new ExpiryTimer(500L);
                break;

            case 20:
                // The recursion is one level deep, because the nested call with 17 takes the
                // ExpiryTimer branch. A kind 20 adapter is the shape that createDecoder's default
                // branch expects, since it casts target to AdListenerAdapter.
                target = new AdListenerAdapter(17);
                break;

            default:
                target = new ArrayPool(7);
                break;
        }
        // Both fields are final, so every switch branch above has to assign target exactly once
        // before kind is set here.
        this.kind = kind;
    }

    /**
     * Builds a kind 14 adapter around a ResourceCache created from the given context with the
     * value 10.
     */
    public AdListenerAdapter(Context context) {
        target = new ResourceCache(context, 10);
        kind = 14;
    }

    /**
     * No check is made that target fits kind; a mismatch only shows up later as a cast failure
     * inside a callback.
     */
    public AdListenerAdapter(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Splash load callback. Kind 2 forwards the load to the session's bridge together with the
     * expiry timestamp. Every other kind treats target as a SplashLoader and reports success or
     * failure to its adLoader.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {

        switch (kind) {

            case 2: {

                Logger.log("onADLoaded expireTimestamp = " + expireTimestamp);
                SplashSession session = (SplashSession) target;

                // With no bridge, nothing is created or sent. The wrapper then stays null, and the
                // splash click, exposure and dismiss callbacks for this session send nothing.
                if (session.bridge != null) {
                    // The wrapper is created once and then reused, so a repeated load callback
                    // sends the same wrapper object again instead of a fresh one.
                    if (session.wrapper == null) {
                        SplashAdWrapper wrapper = new SplashAdWrapper(1);
                        wrapper.splashAd = session.splashAd;
                        wrapper.session = session;
                        session.wrapper = wrapper;
                    }
                    // The message puts code 60000 under key -99999987, null under -99999985, the
                    // wrapper under 50005 and the unchanged expiry timestamp under 50012.
                    SparseArray array = new SparseArray<>();
                    array.put(-99999987, 60000);
                    array.put(-99999985, null);
                    array.put(50005, session.wrapper);
                    array.put(50012, expireTimestamp);
                    session.bridge.apply(array);
                }
                return;
            }

            default: {

                MediationApiLog.i("TMe", "GdtSplashLoader onADLoaded");
                // Only accept the ad while more than a second remains before it expires.
                long remaining = expireTimestamp - SystemClock.elapsedRealtime();
                SplashLoader splashLoader = (SplashLoader) target;
                // Worked case: with expireTimestamp 10500 and elapsedRealtime 10000, remaining is
                // 500. That is not above 1000, so the branch reports failure 80001 even though an
                // ad object exists.
                if (splashLoader.splashAd != null && remaining > 1000L) {
                    StringBuilder sb;
                    // Client bidding is checked before multi-bidding, so at most one of price and
                    // level tag is set. A getECPM result of -1 becomes 0.0, and any other value,
                    // such as 250, is used as the cpm directly.
                    if (splashLoader.adLoader.isClientBidding()) {
                        splashLoader.setCpm(splashLoader.splashAd.getECPM() != -1 ? splashLoader.splashAd.getECPM() : 0.0);
                        sb = new StringBuilder("GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：");
                        sb.append(splashLoader.splashAd.getECPM());
                        MediationApiLog.i("TMe", sb.toString());

                    } else if (splashLoader.adLoader.isMultiBidding()) {
                        splashLoader.setLevelTag(splashLoader.splashAd.getECPMLevel());
                        sb = new StringBuilder("GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：");
                        sb.append(splashLoader.splashAd.getECPMLevel());
                        MediationApiLog.i("TMe", sb.toString());
                    }
                    // Success is reported in every bidding mode, including when neither bidding
                    // check matched.
                    splashLoader.adLoader.notifyAdSuccess(splashLoader, splashLoader.mGMAd);
                } else {
                    splashLoader.adLoader.notifyAdFailed(80001, "暂无广告");
                }
                return;
            }
        }
    }

    @Override
    public void onVideoCached() {
        // Reward video cache callback. Kind 1 sends code 60003 with the session's wrapper,
        // creating the wrapper first if needed, in the same way as onADLoad.
        switch (kind) {
            case 1: {
                Logger.log("adn onVideoCached");
                RewardVideoSession session = (RewardVideoSession) target;
                if (session.bridge != null) {
                    if (session.wrapper == null) {
                        RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(1);
                        wrapper.rewardVideoAd = session.rewardVideoAd;
                        session.wrapper = wrapper;
                    }
                    SparseArray array = new SparseArray<>();
                    array.put(-99999987, 60003);
                    array.put(-99999985, null);
                    array.put(50005, session.wrapper);
                    session.bridge.apply(array);
                }
                return;
            }

            // Kind 8 ignores this event. Without this case it would fall into the default branch
            // and cast target to RewardVideoLoader.
            case 8:
                break;

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                // Reports the cache event to the loader's adLoader together with the mediation ad,
                // passing -1 and an empty string.
                loader.adLoader.notifyAdCache(loader.mediationAd, -1, "");
                break;
            }
        }
    }

    @Override
    public void onVideoComplete() {
        switch (kind) {
            case 1: {
                Logger.log("adn onVideoComplete");
                // Playback events go through the wrapper's own bridge, not the session bridge that
                // load results use. A missing wrapper or a missing wrapper bridge drops the event
                // without any error.
                RewardVideoAdWrapper wrapper = ((RewardVideoSession) target).wrapper;
                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60005, array, -99999987, -99999985, Void.class);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                // With no mediation ad attached, the completion event is dropped.
                if (loader.mediationAd != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(8118, array, -99999987, -99999985, Void.class);
                    loader.mediationAd.apply(array);
                }
                return;
            }
        }
    }

    /**
     * Caching of express video is not forwarded for any kind.
     */
    @Override
    public void onVideoCached(NativeExpressADView view) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView view) {
        // Kind 3 goes to the express loader. Every other kind casts target to NativeVideoLoader,
        // so only these two loader types can serve this callback.
        switch (kind) {
            case 3:
                ((NativeExpressVideoLoader) target).notifyOnVideoComplete();
                return;

            default:
                ((NativeVideoLoader) target).notifyOnVideoComplete();
                return;
        }
    }

    @Override
    public void onADLoaded(List list) {
        // Native list load callback. Kind 0 wraps each ad and sends the whole list in one message.
        // Every other kind reports only a single ad to a NativeFeedLoader.
        switch (kind) {
            case 0: {
                Logger.log(new StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ")
                        .append(list != null ? list.size() : 0).toString());
                NativeSession session = (NativeSession) target;
                // A null list sends nothing. An empty list still sends code 60000, with an empty
                // wrapper list under key 50015.
                if (session.bridge != null && list != null) {
                    SparseArray array = new SparseArray<>();
                    // The list is sized to the input, so it ends up with one wrapper per entry, in
                    // the same order as the SDK list.
                    ArrayList wrappers = new ArrayList<>(list.size());
                    for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                        NativeAdWrapper wrapper = new NativeAdWrapper();
                        wrapper.exposed = false;
                        // Each listener is constructed with its own wrapper, and every wrapper
                        // starts with exposed set to false.
                        wrapper.listener = new NativeAdListener(wrapper);
                        wrapper.adData = data;
                        wrappers.add(wrapper);
                    }
                    array.put(50015, wrappers);
                    array.put(-99999987, 60000);
                    array.put(-99999985, null);
                    session.bridge.apply(array);
                }
                return;
            }

            default: {
                NativeFeedLoader feedLoader = (NativeFeedLoader) target;
                if (list != null && list.size() > 0) {
                    // Reports the first non-null ad of the list.
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        NativeUnifiedADData data = (NativeUnifiedADData) iterator.next();
                        if (data != null) {
                            feedLoader.adLoader.notifyAdSuccess(
                                    new NativeFeedAd(feedLoader, data, feedLoader.config, feedLoader.mediationAd),
                                    feedLoader.mediationAd);
                            return;
                        }
                    }
                    // If every entry is null, this returns without reporting either success or
                    // failure.
                    return;
                }
                // Both a null list and an empty list end up here with code 80001.
                feedLoader.adLoader.notifyAdFailed(80001, "load list is empty");
                return;
            }
        }
    }

    @Override
    public int readUInt16() throws IOException {
        // Reads big-endian: Java evaluates the left operand first, so the first byte becomes the
        // high byte. For example, bytes 0x12 then 0x34 give 0x1234, which is 4660. If either read
        // hits the end of the stream, EndOfStreamException is thrown.
        return readUInt8() << 8 | readUInt8();
    }

    /**
     * Only valid when target is a PreviewActivity.
     */
    @Override
    public void refresh() {
        ((PreviewActivity) target).k();
    }

    @Override
    public ResourceDecoder createDecoder(DecodeOptions options) {
        // Both branches ignore options. Kind 16 builds a ResourceDecoderImpl with mode 1 over the
        // pooled target. Every other kind wraps the nested adapter, which matches how a kind 20
        // adapter is built.
        switch (kind) {
            case 16:
                return new ResourceDecoderImpl(1, (ArrayPool) target);

            default:
                return new StreamReader((AdListenerAdapter) target);
        }
    }

    @Override
    public short readUInt8() throws IOException {
        // InputStream.read returns 0 to 255, or -1 at the end. The end is turned into an
        // exception, so callers never see a negative value, and the short keeps the 0 to 255
        // range.
        int value = ((InputStream) target).read();
        if (value == -1) {
            throw new EndOfStreamException();
        }
        return (short) value;
    }

    @Override
    public boolean encode(Object objectIn, File fileOut, EncodeOptions options) {
        InputStream input = (InputStream) objectIn;
        BytePool pool = (BytePool) target;
        // A 65536-byte buffer is borrowed from the pool and handed back in the finally block, on
        // both the success path and the failure path.
        byte[] bytes = pool.acquire(65536, byte[].class);

        OutputStream os = null;

        try {
            os = new FileOutputStream(fileOut);

            int n;

            // Only the n bytes that read actually filled are written. The loop stops only when
            // read returns -1.
            while ((n = input.read(bytes)) != -1) {
                os.write(bytes, 0, n);
            }

            os.close();

            // Success means the whole input was copied and the file stream closed without an
            // IOException.
            return true;

        } catch (IOException e) {
            // Logged only when the StreamEncoder tag is loggable at DEBUG level. Otherwise the
            // failure shows up only through the false result.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }

        } finally {
            if (os != null) {
                try {
                    os.close();

                } catch (IOException ignored) {
                }
            }
            pool.release(bytes);
        }

        return false;
    }

    @Override
    public void onADClick() {
        // Reward click. Kind 1 sends code 60004 through the wrapper's bridge, and every other kind
        // sends 8115 to the loader's mediation ad.
        switch (kind) {
            case 1: {
                Logger.log("adn onADClick");
                RewardVideoAdWrapper wrapper = ((RewardVideoSession) target).wrapper;
                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60004, array, -99999987, -99999985, Void.class);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                if (loader.mediationAd != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(8115, array, -99999987, -99999985, Void.class);
                    loader.mediationAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADClicked() {
        // Click for splash, banner and interstitial ads. Kind 2 sends 60004 through the splash
        // wrapper's bridge. The three loader kinds all send 1009 to mGMAd.
        switch (kind) {
            case 2: {
                Logger.log("onADClicked");
                SplashAdWrapper wrapper = ((SplashSession) target).wrapper;
                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60004, array, -99999987, -99999985, Void.class);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            case 6: {
                // Each loader is viewed as a MediationBaseAdBridge to reach mGMAd. When mGMAd is
                // null the click is dropped.
                MediationBaseAdBridge banner = (BannerLoader) target;
                if (banner.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1009, array, -99999987, -99999985, Void.class);
                    banner.mGMAd.apply(array);
                }
                return;
            }

            case 8: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClicked");
                MediationBaseAdBridge interstitial = (InterstitialLoader) target;
                if (interstitial.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1009, array, -99999987, -99999985, Void.class);
                    interstitial.mGMAd.apply(array);
                }
                return;
            }

            default: {
                // Every kind other than 2, 6 and 8 is treated as a SplashLoader here.
                MediationApiLog.i("TMe", "GdtSplashLoader onADClicked");
                MediationBaseAdBridge splash = (SplashLoader) target;
                if (splash.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1009, array, -99999987, -99999985, Void.class);
                    splash.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADClose() {
        // Reward close. Kind 1 sends code 60006 through the wrapper's bridge, and every other kind
        // sends 8116 to the mediation ad.
        switch (kind) {
            case 1: {
                Logger.log("adn onADClose");
                RewardVideoAdWrapper wrapper = ((RewardVideoSession) target).wrapper;
                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60006, array, -99999987, -99999985, Void.class);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                if (loader.mediationAd != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(8116, array, -99999987, -99999985, Void.class);
                    loader.mediationAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADClosed() {
        // Close for banner and interstitial ads. Both send 1014 to mGMAd, and every kind other
        // than 6 is taken to be an interstitial.
        switch (kind) {
            case 6: {
                MediationBaseAdBridge banner = (BannerLoader) target;
                if (banner.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1014, array, -99999987, -99999985, Void.class);
                    banner.mGMAd.apply(array);
                }
                return;
            }

            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClosed");
                MediationBaseAdBridge interstitial = (InterstitialLoader) target;
                if (interstitial.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1014, array, -99999987, -99999985, Void.class);
                    interstitial.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADDismissed() {
        // Splash dismissal. Kind 2 sends 60013 through the wrapper's bridge, and every other kind
        // sends 1011 to the SplashLoader's mGMAd.
        switch (kind) {
            case 2: {
                Logger.log("onADDismissed");
                SplashAdWrapper wrapper = ((SplashSession) target).wrapper;
                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60013, array, -99999987, -99999985, Void.class);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            default: {
                MediationApiLog.i("TMe", "GdtSplashLoader onADDismissed");
                MediationBaseAdBridge splash = (SplashLoader) target;
                if (splash.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1011, array, -99999987, -99999985, Void.class);
                    splash.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    /**
     * Ignored for every kind.
     */
    @Override
    public void onADExpose() {
    }

    @Override
    public void onADExposure() {

        // Exposure. Kind 2 sends 60009 through the splash wrapper's bridge. Banner, interstitial
        // and splash loaders all send 1008 to mGMAd.
        switch (kind) {
            case 2: {

                Logger.log("onADExposure");
                SplashAdWrapper wrapper = ((SplashSession) target).wrapper;

                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60009, array, -99999987, -99999985, Void.class);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            case 6: {

                MediationBaseAdBridge banner = (BannerLoader) target;

                if (banner.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1008, array, -99999987, -99999985, Void.class);
                    banner.mGMAd.apply(array);
                }
                return;
            }

            case 8: {

                MediationApiLog.i("TMe", "GdtInterstitialLoader onADExposure");
                MediationBaseAdBridge interstitial = (InterstitialLoader) target;

                if (interstitial.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1008, array, -99999987, -99999985, Void.class);
                    interstitial.mGMAd.apply(array);
                }
                return;
            }

            default: {

                MediationApiLog.i("TMe", "GdtSplashLoader onADExposure");
                MediationBaseAdBridge splash = (SplashLoader) target;

                if (splash.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1008, array, -99999987, -99999985, Void.class);
                    splash.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADLeftApplication() {
        // Leaving the app. Banner and interstitial both send 1016 to mGMAd, and every kind other
        // than 6 is taken to be an interstitial.
        switch (kind) {
            case 6: {
                MediationBaseAdBridge banner = (BannerLoader) target;
                if (banner.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1016, array, -99999987, -99999985, Void.class);
                    banner.mGMAd.apply(array);
                }
                return;
            }

            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADLeftApplication");
                MediationBaseAdBridge interstitial = (InterstitialLoader) target;
                if (interstitial.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(1016, array, -99999987, -99999985, Void.class);
                    interstitial.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADLoad() {
        // Reward load. Kind 1 sends 60000 with the session's wrapper to the session bridge,
        // creating the wrapper on first use. Every other kind reports to the RewardVideoLoader's
        // adLoader.
        switch (kind) {
            case 1: {
                Logger.log("adn onADLoad");
                RewardVideoSession session = (RewardVideoSession) target;
                if (session.bridge != null) {
                    if (session.wrapper == null) {
                        RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(1);
                        wrapper.rewardVideoAd = session.rewardVideoAd;
                        session.wrapper = wrapper;
                    }
                    SparseArray array = new SparseArray<>();
                    array.put(-99999987, 60000);
                    array.put(-99999985, null);
                    array.put(50005, session.wrapper);
                    session.bridge.apply(array);
                }
                return;
            }

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                // A null reward ad counts as a failed load, with code 80001, even though the SDK
                // reported that loading finished.
                if (loader.rewardVideoAd != null) {
                    // Client bidding is checked first, and -1 from getECPM becomes 0.0.
                    // Multi-bidding stores the level tag instead. In every bidding mode the load
                    // then goes on to report success.
                    if (loader.adLoader.isClientBidding()) {
                        loader.setCpm(loader.rewardVideoAd.getECPM() != -1 ? loader.rewardVideoAd.getECPM() : 0.0);
                    } else if (loader.adLoader.isMultiBidding()) {
                        loader.setLevelTag(loader.rewardVideoAd.getECPMLevel());
                    } else {
                        loader.adLoader.isServerBidding();
                    }
                    loader.adLoader.notifyAdSuccess(loader, loader.mediationAd);
                } else {
                    loader.adLoader.notifyAdFailed(80001, "load成功但广告为空");
                }
                return;
            }
        }
    }

    @Override
    public void onADOpened() {
        // No switch here, so any adapter receiving this callback must hold an InterstitialLoader.
        // Code 1015 goes to mGMAd only when mGMAd is set.
        MediationApiLog.i("TMe", "GdtInterstitialLoader onADOpened");
        MediationBaseAdBridge interstitial = (InterstitialLoader) target;
        if (interstitial.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            com.kwad.sdk.glide.framesequence.a_2.h(1015, array, -99999987, -99999985, Void.class);
            interstitial.mGMAd.apply(array);
        }
    }

    /**
     * Ignored for every kind.
     */
    @Override
    public void onADPresent() {
    }

    @Override
    public void onADReceive() {

        // Banner or interstitial received. Banners report through feedLoader's adLoader, while
        // interstitials report through their own adLoader.
        switch (kind) {
            case 6: {

                BannerLoader bannerLoader = (BannerLoader) target;

                // The loaded flag makes sure only one result is ever reported. onNoAD sets the
                // same flag, so whichever of success or failure comes first wins and any later
                // callback is ignored.
                if (!bannerLoader.loaded) {
                    bannerLoader.loaded = true;
                    UnifiedBannerView bannerView = bannerLoader.bannerView;
                    NativeFeedLoader feedLoader = bannerLoader.feedLoader;

                    // Without a banner view no price or level tag is set, but success is still
                    // reported.
                    if (bannerView != null) {
                        if (feedLoader.adLoader.isClientBidding()) {
                            int ecpm = bannerLoader.bannerView.getECPM();
                            // Here the test is ecpm > 0, so 0 and every negative value become 0.0,
                            // while 180 stays 180.
                            bannerLoader.setCpm(ecpm > 0 ? ecpm : 0.0);

                        } else if (feedLoader.adLoader.isMultiBidding()) {
                            bannerLoader.setLevelTag(bannerLoader.bannerView.getECPMLevel());
                        }
                    }

                    feedLoader.adLoader.notifyAdSuccess(bannerLoader, bannerLoader.mGMAd);
                }
                return;
            }

            default: {

                MediationApiLog.i("TMe", "GdtInterstitialLoader onADReceive");

                InterstitialLoader interstitialLoader = (InterstitialLoader) target;
                StringBuilder sb;
                if (interstitialLoader.adLoader.isClientBidding()) {
                    // The interstitial ad is read without a null check. As with splash ads, -1
                    // from getECPM becomes 0.0.
                    interstitialLoader.setCpm(interstitialLoader.interstitialAd.getECPM() != -1 ? interstitialLoader.interstitialAd.getECPM() : 0.0);
                    sb = new StringBuilder("GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：");
                    sb.append(interstitialLoader.interstitialAd.getECPM());
                    MediationApiLog.i("TMe", sb.toString());

                } else if (interstitialLoader.adLoader.isMultiBidding()) {
                    interstitialLoader.setLevelTag(interstitialLoader.interstitialAd.getECPMLevel());
                    sb = new StringBuilder("GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：");
                    sb.append(interstitialLoader.interstitialAd.getECPMLevel());
                    MediationApiLog.i("TMe", sb.toString());
                }
                // A pattern type of 2 gives image mode 5, and any other value, such as 1, gives 3.
                // The mode is set before success is reported.
                interstitialLoader.setImageMode(interstitialLoader.interstitialAd.getAdPatternType() == 2 ? 5 : 3);
                interstitialLoader.adLoader.notifyAdSuccess(interstitialLoader, interstitialLoader.mGMAd);
                return;
            }
        }
    }

    @Override
    public void onADShow() {
        // Reward show. Kind 1 sends 60002 through the wrapper's bridge, and every other kind sends
        // 8230 to the mediation ad.
        switch (kind) {
            case 1: {
                Logger.log("adn onADShow");
                RewardVideoAdWrapper wrapper = ((RewardVideoSession) target).wrapper;
                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60002, array, -99999987, -99999985, Void.class);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                if (loader.mediationAd != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(8230, array, -99999987, -99999985, Void.class);
                    loader.mediationAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onADTick(long millis) {

        // Ticks are not forwarded for any kind. The default branch only logs, and millis is
        // unused.
        switch (kind) {
            case 2:

                break;

            default:

                MediationApiLog.i("TMe", "GdtSplashLoader onADTick");
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kept in sync with the dialog's bottom sheet. The previous helper is unregistered first,
        // so only the helper built for the latest insets stays registered.
        AnswerCardDialog dialog = (AnswerCardDialog) target;
        AnswerCardHelper previous = dialog.insetsHelper;

        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous);
        }

        // With null insets, the old helper is removed from the behavior but stays in the field,
        // and no new one is attached.
        if (insets != null) {
            (dialog.insetsHelper = new AnswerCardHelper(dialog.bottomSheet, insets)).attach(dialog.getWindow());

            // Adding does not register the same helper twice.
            dialog.behavior.addBottomSheetCallback(dialog.insetsHelper);
        }

        // The insets are passed back unchanged, so this listener does not consume them.
        return insets;
    }

    @Override
    public void onButtonClick(int button) {
        // Forwards a dialog button press as code 8212, with the button under key 8095. It is
        // dropped when the init config or its init callback is missing.
        InitLoader initLoader = (InitLoader) target;
        MediationInitConfig config = initLoader.config;

        if (config != null && config.getInitCallback() != null) {
            SparseArray<Object> array = new SparseArray<>();
            com.kwad.sdk.glide.framesequence.a_2.h(8212, array, -99999987, -99999985, Void.class);
            array.put(8095, button);
            initLoader.config.getInitCallback().apply(array);
        }
    }

    @Override
    public void onError(AdError error) {
        // Reward error. Kind 1 sends 60001 with the wrapped error through the session bridge, the
        // same bridge load results use, rather than through the wrapper's bridge.
        switch (kind) {
            case 1: {
                Logger.log("adnOnError adError = " + error);
                RewardVideoSession session = (RewardVideoSession) target;
                if (session.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    array.put(-99999987, 60001);
                    array.put(-99999985, null);
                    array.put(50006, new AdErrorWrapper(error));
                    session.bridge.apply(array);
                }
                return;
            }

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                // A null error is still reported as a failure, with code 80001 and a fixed
                // message.
                if (error != null) {
                    loader.adLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
                } else {
                    loader.adLoader.notifyAdFailed(80001, "error is null");
                }
                return;
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // No ad available. Each kind routes the error its own way, and null errors get a fallback
        // code that depends on the kind.
        switch (kind) {
            case 0:
                Logger.log("onNoAD adError = " + error);
                // The native session's error handling is delegated to the static helper on
                // NativeSession.
                NativeSession.onAdError((NativeSession) target, error);
                return;

            case 2: {
                Logger.log("onNoAD adError = " + error);
                SplashSession session = (SplashSession) target;
                if (session.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    // Sent even when no splash wrapper exists yet, because the message carries the
                    // wrapped error instead of the wrapper.
                    array.put(-99999987, 60001);
                    array.put(-99999985, null);
                    array.put(50006, new AdErrorWrapper(error));
                    session.bridge.apply(array);
                }
                return;
            }

            case 5: {
                NativeFeedLoader feedLoader = (NativeFeedLoader) target;
                if (error != null) {
                    feedLoader.adLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
                } else {
                    feedLoader.adLoader.notifyAdFailed(80001, "error is null");
                }
                return;
            }

            case 6: {
                BannerLoader bannerLoader = (BannerLoader) target;
                // Shares the loaded flag with onADReceive, so a failure after a success, or a
                // second failure, is ignored. A null error is reported as -1 with a fixed message.
                if (!bannerLoader.loaded) {
                    bannerLoader.loaded = true;
                    bannerLoader.feedLoader.adLoader.notifyAdFailed(error != null ? error.getErrorCode() : -1,
                            error != null ? error.getErrorMsg() : "位置错误");
                }
                return;
            }

            case 8: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onNoAD");
                InterstitialLoader interstitialLoader = (InterstitialLoader) target;
                if (error != null) {
                    interstitialLoader.adLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
                } else {
                    interstitialLoader.adLoader.notifyAdFailed(80001, "暂无广告");
                }
                return;
            }

            default: {
                SplashLoader splashLoader = (SplashLoader) target;
                if (error != null) {
                    MediationApiLog.i("TMe",
                            "GdtSplashLoader onNoAD err_code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
                    // Worked case: error 4004 or 4005 becomes a 1017 message to mGMAd, with the
                    // code under 8014 and the message under 8015. Error 5004 goes to
                    // notifyAdFailed(5004, message).
                    if (error.getErrorCode() != 4004 && error.getErrorCode() != 4005) {
                        splashLoader.adLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
                    } else {
                        // These two codes are forwarded to the mediation ad as an event instead of a load failure.
                        SparseArray<Object> array = new SparseArray<>();
                        com.kwad.sdk.glide.framesequence.a_2.h(1017, array, -99999987, -99999985, Void.class);
                        array.put(8014, error.getErrorCode());
                        array.put(8015, error.getErrorMsg());
                        splashLoader.mGMAd.apply(array);
                    }
                } else {
                    MediationApiLog.i("TMe", "GdtSplashLoader onNoAD ");
                    splashLoader.adLoader.notifyAdFailed(80001, "暂无广告");
                }
                return;
            }
        }
    }

    /**
     * Ignored for every kind.
     */
    @Override
    public void onRenderFail() {
    }

    /**
     * Ignored for every kind.
     */
    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onReward(Map map) {
        // Reward granted. Kind 1 puts the SDK's reward map under key 50010 and sends code 60007
        // through the wrapper's bridge.
        switch (kind) {
            case 1: {
                com.kwad.sdk.glide.framesequence.a_2.p("adn onReward map = ", map);
                RewardVideoAdWrapper wrapper = ((RewardVideoSession) target).wrapper;
                if (wrapper != null && wrapper.bridge != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(60007, array, -99999987, -99999985, Void.class);
                    array.put(50010, map);
                    wrapper.bridge.apply(array);
                }
                return;
            }

            default: {
                RewardVideoLoader loader = (RewardVideoLoader) target;
                if (loader.mediationAd != null) {
                    SparseArray array = new SparseArray<>();
                    com.kwad.sdk.glide.framesequence.a_2.h(8231, array, -99999987, -99999985, Void.class);
                    // The loader path always marks the reward as granted. It takes the amount and
                    // name from the loader's rewardItem and adds the raw map under 8020.
                    array.put(8017, Boolean.TRUE);
                    array.put(8018, loader.rewardItem.getRewardAmount());
                    array.put(8019, loader.rewardItem.getRewardName());
                    array.put(8020, map);
                    loader.mediationAd.apply(array);
                }
                return;
            }
        }
    }

    @Override
    public void onVideoError(NativeExpressADView view, AdError error) {
        // A null error becomes code 80004. Kind 3 goes to the express loader, and every other kind
        // goes to a NativeVideoLoader.
        switch (kind) {
            case 3: {
                MediationNativeAd nativeAd = (NativeExpressVideoLoader) target;
                if (error != null) {
                    nativeAd.notifyOnVideoError(error.getErrorCode(), error.getErrorMsg());
                } else {
                    nativeAd.notifyOnVideoError(80004, "aderror is null");
                }
                return;
            }

            default: {
                MediationNativeAd nativeAd = (NativeVideoLoader) target;
                if (error != null) {
                    nativeAd.notifyOnVideoError(error.getErrorCode(), error.getErrorMsg());
                } else {
                    nativeAd.notifyOnVideoError(80004, "aderror is null");
                }
                return;
            }
        }
    }

    /**
     * Ignored. For video events, only start, pause, completion and error are forwarded.
     */
    @Override
    public void onVideoInit(NativeExpressADView view) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView view) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView view) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView view) {
    }

    @Override
    public void onVideoPause(NativeExpressADView view) {
        // Kind 3 goes to the express loader, and every other kind goes to a NativeVideoLoader.
        switch (kind) {
            case 3:
                ((NativeExpressVideoLoader) target).notifyOnVideoPause();
                return;

            default:
                ((NativeVideoLoader) target).notifyOnVideoPause();
                return;
        }
    }

    /**
     * Ignored for every kind, and duration is unused.
     */
    @Override
    public void onVideoReady(NativeExpressADView view, long duration) {
    }

    @Override
    public void onVideoStart(NativeExpressADView view) {
        // Kind 3 goes to the express loader, and every other kind goes to a NativeVideoLoader.
        switch (kind) {
            case 3:
                ((NativeExpressVideoLoader) target).notifyOnVideoStart();
                return;

            default:
                ((NativeVideoLoader) target).notifyOnVideoStart();
                return;
        }
    }

    /**
     * Returns how many bytes were actually skipped, which is less than total only when the stream
     * ends. A negative total returns 0, and a total of 0 never enters the loop.
     */
    @Override
    public long skip(long total) throws IOException {
        if (total < 0L) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0L) {
            InputStream input = (InputStream) target;
            long skipped = input.skip(remaining);
            // Worked case for total 10: skip returns 4, so 6 remain. Then skip returns 0 and read
            // gives a byte, so 5 remain. Then skip returns 0 and read returns -1, so the loop
            // stops and the method returns 5.
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            // skip() made no progress: read one byte to detect the end of the stream.
            if (input.read() == -1) {
                break;
            }
            remaining -= 1L;
        }
        return total - remaining;
    }

    @Override
    public String toString() {
        // Kinds 23 and 24 append the fragment held in target. The cast there only checks its type,
        // and every other kind uses the default Object form.
        switch (kind) {
            case 23:
                return super.toString() + "{fragment=" + (FirstFragment) target + "}";

            case 24:
                return super.toString() + "{fragment=" + (SecondFragment) target + "}";

            default:
                return super.toString();
        }
    }
}

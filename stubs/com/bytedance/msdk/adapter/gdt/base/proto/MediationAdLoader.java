/*
 * Stand-in for the ad mediation SDK's GDT adapter base type of this name (not the real SDK): only
 * the members the app's GDT adapter calls.
 */
package com.bytedance.msdk.adapter.gdt.base.proto;

/** The mediation's load request for one network: its bidding mode, and where load results go. */
public class MediationAdLoader {
    public static final int NORMAL = 0;
    public static final int CLIENT_BIDDING = 1;
    public static final int MULTI_BIDDING = 2;
    public static final int SERVER_BIDDING = 3;

    /** Hears the results the network adapter reports. */
    public interface Listener {
        void onAdSuccess(Object ad, Bridge bridge);

        void onAdFailed(int code, String message);

        void onAdCache(Bridge bridge, int code, String message);
    }

    public final int biddingType;
    private final Listener listener;

    public MediationAdLoader(int biddingType, Listener listener) {
        this.biddingType = biddingType;
        this.listener = listener;
    }

    public boolean isClientBidding() {
        return biddingType == CLIENT_BIDDING;
    }

    public boolean isMultiBidding() {
        return biddingType == MULTI_BIDDING;
    }

    public boolean isServerBidding() {
        return biddingType == SERVER_BIDDING;
    }

    public void notifyAdSuccess(Object ad, Bridge bridge) {
        listener.onAdSuccess(ad, bridge);
    }

    public void notifyAdFailed(int code, String message) {
        listener.onAdFailed(code, message);
    }

    public void notifyAdCache(Bridge bridge, int code, String message) {
        listener.onAdCache(bridge, code, message);
    }
}

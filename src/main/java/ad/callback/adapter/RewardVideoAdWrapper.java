/*
 * A holder for a loaded reward video: kind is set once in the constructor, while the ad and its
 * bridge are assigned later and may stay null.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * The loaded reward video as the mediation sees it; bridge hears its play events.
 */
public class RewardVideoAdWrapper {
    public final int kind;
    public RewardVideoAD rewardVideoAd;
    public Bridge bridge;

    public RewardVideoAdWrapper(int kind) {
        this.kind = kind;
    }
}

/*
 * A mutable holder that links one reward video load's ad, bridge and wrapper; every field is
 * public and starts null.
 */
package ad.callback.adapter;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * One GDT reward video load for the mediation: the ad, its bridge, and the wrapper handed to it.
 */
public class RewardVideoSession {
    public RewardVideoAD rewardVideoAd;
    public Bridge bridge;
    public RewardVideoAdWrapper wrapper;
}

/*
 * Plain public state with no constructor or logic; all four fields start null and are filled from
 * outside, so each must be set before anything reads it.
 */
package gdt;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationRewardItem;
import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationAdLoader;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * The GDT reward video of one mediation request: the loaded ad, the reward it grants, the request
 * it reports loads to and the mediation ad that hears its play events.
 */
public class RewardVideoLoader extends MediationBaseAdBridge {
    public RewardVideoAD rewardVideoAd;
    public MediationRewardItem rewardItem;
    public MediationAdLoader adLoader;
    public Bridge mediationAd;
}

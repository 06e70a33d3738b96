/*
 * Stand-in for the ad mediation SDK's GDT adapter base type of this name (not the real SDK): only
 * the members the app's GDT adapter calls.
 */
package com.bytedance.msdk.adapter.gdt.base.ad;

/** The reward a reward video grants, as the mediation configured it. */
public class MediationRewardItem {
    private final int rewardAmount;
    private final String rewardName;

    public MediationRewardItem(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}

/*
 * Stand-in for the ad mediation SDK's GDT adapter base type of this name (not the real SDK): only
 * the members the app's GDT adapter calls.
 */
package com.bytedance.msdk.adapter.gdt.base.proto;

/** An ad handed to the mediation: its bridge and the price, price level and image mode it reports. */
public class MediationBaseAdBridge {
    public Bridge mGMAd;
    public double cpm;
    public String levelTag;
    public int imageMode;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }
}

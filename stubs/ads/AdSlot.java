/*
 * Stand-in for the ad SDK's request parameters (not the real SDK): the fields the app fills.
 */
package ads;

import adparams.ExpressParams;

public final class AdSlot {
    public String codeId;
    public int adCount;
    public boolean supportDeepLink;
    public boolean debugMode;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public String mediaExtra;
    public String userId;
    public int orientation;
    public boolean expressRender;
    public Object bannerStyle;
    public int splashStyle;
    public Object expressSize;
    public Object mixedSize;
    public String templateId;
    public Object recommendInfo;
    public int fillType;
    public String downloadDescription;
    public String adId;
    public AdSlotType requestAdType;
    public String segmentId;
    public int appSource;
    public ExpressParams expressParams;
}

/*
 * Stand-in for the ad SDK's template (express) parameters (not the real SDK).
 */
package adparams;

import java.util.Map;

public final class ExpressParams {
    public Map mediaExtraInfo;
    public String vendor;
    public int width;
    public int height;
    public float ratio;
}

/*
 * Stand-in for the ad SDK's init config (not the real SDK): the values the app fills before init.
 */
package ads;

import java.util.Map;

import options.SdkOptions;

public final class AdConfig {
    public String deviceUuid;
    public String ip;
    /** The app's privacy controller; the stand-in only keeps it. */
    public Object task;
    public SdkOptions options;
    public Map extras;
}

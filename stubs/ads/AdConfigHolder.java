/*
 * Stand-in for the ad SDK's config holder (not the real SDK): where init reads the config from.
 */
package ads;

public final class AdConfigHolder {
    public static AdConfig config;
}

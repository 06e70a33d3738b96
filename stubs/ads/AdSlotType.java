/*
 * Stand-in for the ad SDK's ad types (not the real SDK).
 */
package ads;

public enum AdSlotType {
    UNKNOWN, SPLASH, BANNER, INTERSTITIAL
}

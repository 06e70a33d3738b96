/*
 * Stand-in for the ad SDK's option flags (not the real SDK).
 */
package options;

public final class SdkOptions {
    public final int flags;

    public SdkOptions(int flags) {
        this.flags = flags;
    }
}

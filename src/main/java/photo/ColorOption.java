/*
 * Holds only a resource id, which must be resolved to get a colour value.
 */
package photo;

/**
 * One background colour of SaveActivity, as a colour resource id.
 */
public final class ColorOption {
    public final int colorRes;

    public ColorOption(int colorRes) {
        this.colorRes = colorRes;
    }
}

/*
 * One static slot, null until a spec is chosen; no instance can be made.
 */
package photo;

/**
 * Holds the spec chosen in the ID-photo list; ChooseActivity and SaveActivity read it.
 */
public final class AppConfig {
    public static ImageConfig current;

    private AppConfig() {
    }
}

/*
 * Single abstract method, so a lambda can implement it.
 */
package preview;

/**
 * Hears that a preview must be refreshed.
 */
public interface LoadListener {
    void refresh();
}

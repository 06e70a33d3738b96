package callback;

/**
 * Marks an object that serves as an ad callback.
 */
public interface AdCallback {
}

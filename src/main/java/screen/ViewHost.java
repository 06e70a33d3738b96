package screen;

/**
 * Marks an object that hosts a screen's fragment.
 */
public interface ViewHost {
}

/*
 * Callable property contract that adds const and lateinit flags.
 */
package reflect.model;

public interface BaseProperty extends Callable {
    boolean isConst();

    boolean isLateinit();
}

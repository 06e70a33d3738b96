/*
 * Four visibility levels, reported by Callable.getVisibility.
 */
package reflect.model;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}

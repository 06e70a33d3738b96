package reflect.model;

/**
 * A property's getter or setter.
 */
public interface Accessor {
}

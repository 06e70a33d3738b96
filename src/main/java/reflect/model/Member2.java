package reflect.model;

/**
 * A declaration that can hold other members.
 */
public interface Member2 {
}

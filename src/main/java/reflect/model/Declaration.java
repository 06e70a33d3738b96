package reflect.model;

/**
 * Base of the reflected declarations: callables, members and types.
 */
public interface Declaration {
}

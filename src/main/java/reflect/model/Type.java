/*
 * Declaration subtype returned by Callable.getReturnType; adds no members.
 */
package reflect.model;

public interface Type extends Declaration {
}

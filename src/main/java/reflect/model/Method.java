/*
 * Function subtype that declares no members of its own.
 */
package reflect.model;

public interface Method extends Function {
}

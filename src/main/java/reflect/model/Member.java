package reflect.model;

/**
 * Declares nothing itself; it only joins Member2 and Declaration into one type.
 */
public interface Member extends Member2, Declaration {
}

package reflect.model;

/**
 * Declares nothing itself; a member is a Declaration.
 */
public interface Member extends Declaration {
}

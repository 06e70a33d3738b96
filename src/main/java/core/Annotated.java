package core;

/**
 * An element that can carry annotations.
 */
public interface Annotated {
}

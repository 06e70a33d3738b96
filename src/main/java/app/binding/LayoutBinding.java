package app.binding;

/**
 * Holds the views of one inflated layout.
 */
public interface LayoutBinding {
}

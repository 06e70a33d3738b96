package job;

/**
 * Marks a state object that is not a completion value.
 */
public interface PendingState {
}

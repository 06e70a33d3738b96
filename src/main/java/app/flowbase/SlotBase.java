package app.flowbase;

/**
 * Base of the per-collector slots of a shared flow; StateHolder keeps its state in one.
 */
public abstract class SlotBase {
}

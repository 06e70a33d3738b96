/*
 * Joins the FlowSource and FlowEmitter contracts into one type and declares nothing of its own.
 */
package app.flow;

public interface StateEmitter extends FlowSource, FlowEmitter {
}

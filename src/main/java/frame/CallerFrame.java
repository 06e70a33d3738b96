/*
 * Repeated getCallerFrame calls climb a suspended call stack until null.
 */
package frame;

/**
 * A suspended frame that knows the frame that called it; null ends the chain.
 */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}

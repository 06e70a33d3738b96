/*
 * Callable that is also Annotated, with external, infix, inline and operator flags.
 */
package reflect.model;

import core.Annotated;

public interface Function extends Callable, Annotated {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}

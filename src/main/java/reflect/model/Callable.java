/*
 * Invocable declaration: call takes positional arguments, callBy a parameter map, and the rest
 * report its signature and modifiers.
 */
package reflect.model;

import java.util.List;
import java.util.Map;

public interface Callable extends Declaration {
    Object call(Object... args);

    Object callBy(Map map);

    List getParameters();

    Type getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}

/*
 * Readable property whose get and getDelegate take the receiver object.
 */
package reflect.model;

import kotlin.jvm.functions.Function1;

public interface Property extends BaseProperty, Function1 {
    Object get(Object obj);

    Object getDelegate(Object obj);

    Getter getGetter();
}

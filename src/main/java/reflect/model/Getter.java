/*
 * Method that can also be applied as a one-argument Function1.
 */
package reflect.model;

import kotlin.jvm.functions.Function1;

public interface Getter extends Method, Function1 {
}

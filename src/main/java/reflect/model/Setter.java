/*
 * Accessor that can also be applied as a two-argument Function2.
 */
package reflect.model;

import kotlin.jvm.functions.Function2;

public interface Setter extends Accessor, Function2 {
}

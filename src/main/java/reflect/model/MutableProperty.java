/*
 * Property that also exposes a Setter for writing its value.
 */
package reflect.model;

public interface MutableProperty extends Property, BaseProperty {
    Setter getSetter();
}

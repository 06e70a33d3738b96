/*
 * Captures a generic type argument at runtime by reading the subclass's declared superclass.
 */
package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson type token: a subclass names T in its superclass, and type carries it (e.g. List<String>).
 */
public abstract class GenericType<T> {
    public final Type type;

    protected GenericType() {
        // A subclass with no type arguments fails this cast.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

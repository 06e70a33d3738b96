package app.listener;

import com.google.gson.internal.ObjectConstructor;

/**
 * Creates the objects Gson fills in (a no-argument constructor or an empty EnumSet).
 */
public interface LifecycleListener extends ObjectConstructor<Object> {
}

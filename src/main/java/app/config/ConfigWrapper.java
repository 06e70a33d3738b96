/*
 * An immutable holder of one config object, typed Object so that callers cast it back.
 */
package app.config;

/**
 * What the risk post's callback (DispatchCallback) works on: the ReadyConfig of that request.
 */
public final class ConfigWrapper {
    public final Object config;

    public ConfigWrapper(Object config) {
        this.config = config;
    }
}

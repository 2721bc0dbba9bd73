/*
 * Gives subclasses a toString such as log.impl.NopLogger(NOP).
 */
package log.impl;

public abstract class BaseLogger extends SerializableLogger {
    @Override
    public final String toString() {
        return this.getClass().getName() + "(" + this.getName() + ")";
    }
}

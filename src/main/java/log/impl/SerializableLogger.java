/*
 * Makes loggers serializable by name. readResolve swaps a deserialized instance for the registry's
 * logger named by getName, which subclasses override.
 */
package log.impl;

import java.io.Serializable;

import logging.Logger;
import logging.LoggerRegistry;

public abstract class SerializableLogger implements Logger, Serializable {
    @Override
    public String getName() {
        return null; // To be overridden
    }

    public Object readResolve() {
        return LoggerRegistry.getLogger(this.getName());
    }
}

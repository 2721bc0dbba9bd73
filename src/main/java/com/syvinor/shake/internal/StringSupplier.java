package com.syvinor.shake.internal;

/**
 * Supplies the current screen name on demand.
 */
public interface StringSupplier {
    public abstract java.lang.String get();
}

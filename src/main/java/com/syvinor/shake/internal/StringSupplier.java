package com.syvinor.shake.internal;

/**
 * Supplies the current time stamp on demand (TimestampClock gives DateUtils.now).
 */
public interface StringSupplier {
    public abstract java.lang.String get();
}

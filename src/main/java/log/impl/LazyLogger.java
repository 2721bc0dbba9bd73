/*
 * Stands in for a named logger until a real one is attached. Each logging call forwards to
 * getDelegate, which picks the attached delegate if there is one. Otherwise it returns the shared
 * no-op logger when disabled, or else a lazily built EventRecordingLogger that records onto the
 * shared queue. Equality and hash code depend only on the name. hasLogMethod checks once, by
 * reflection, whether the delegate has a public log(LoggingEvent) method and caches the answer.
 */
package log.impl;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import logevents.EventRecordingLogger;
import logevents.LoggingEvent;
import logevents.QueuedLoggingEvent;
import logging.Logger;

public final class LazyLogger implements Logger {
    public final boolean disabled;
    public final Queue<QueuedLoggingEvent> eventQueue;
    public final String name;

    /**
     * Holds actual logger component
     */
    public volatile Logger delegate;
    /**
     * Built on first need by getDelegate and reused afterwards. It is ignored once a delegate is
     * attached.
     */
    public EventRecordingLogger eventAdapter;
    /**
     * Cached result of hasLogMethod; null means the lookup has not run yet.
     */
    public Boolean logMethodAvailable;
    /**
     * Set only when the lookup in hasLogMethod succeeds.
     */
    public Method logMethod;

    /**
     * The queue is the one that the recording fallback writes to. The disabled flag is fixed for
     * the life of this logger.
     */
    public LazyLogger(final String name, final LinkedBlockingQueue eventRepeater, final boolean disabled) {
        this.name = name;
        this.eventQueue = eventRepeater;
        this.disabled = disabled;
    }

    @Override
    public final void logMessage(final String message) {
        this.getDelegate().logMessage(message);
    }

    @Override
    public final void log() {
        this.getDelegate().log();
    }

    @Override
    public final void logLine(final String message) {
        this.getDelegate().logLine(message);
    }

    @Override
    public final boolean isEnabled() {
        return this.getDelegate().isEnabled();
    }

    @Override
    public final void logFormat(final String message, final Object... args) {
        this.getDelegate().logFormat(message, args);
    }

    @Override
    public final boolean equals(final Object arg) {
        if (this == arg) {
            return true;
        }

        // Requires the exact class and compares only names, keeping equals consistent with
        // hashCode.
        return arg != null && (LazyLogger.class == arg.getClass() && this.name.equals(((LazyLogger) arg).name));
    }

    @Override
    public final void logValues(final Object... args) {
        this.getDelegate().logValues(args);
    }

    @Override
    public final void logWithValue(final Object flag, final String message) {
        this.getDelegate().logWithValue(flag, message);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void logCode(final Integer logId) {
        this.getDelegate().logCode(logId);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final void logException(final Exception exception) {
        this.getDelegate().logException(exception);
    }

    @Override
    public final void logFormatted(final String message, final Object... args) {
        this.getDelegate().logFormatted(message, args);
    }

    @Override
    public final void logTagged(final Object flag, final String format) {
        this.getDelegate().logTagged(flag, format);
    }

    @Override
    public final void logFailure(final String message, final Exception e) {
        this.getDelegate().logFailure(message, e);
    }

    /**
     * The order of checks matters. An attached delegate wins even when disabled is true, so
     * disabling affects only the fallback chosen while no delegate exists.
     */
    public final Logger getDelegate() {
        // Use delegate object whenever available
        if (this.delegate != null) {
            return this.delegate;
        }

        // Return NOP if disabled
        if (this.disabled) {
            return NopLogger.INSTANCE;
        }

        // Otherwise, create event repeater if not available
        if (this.eventAdapter == null) {
            final Queue<QueuedLoggingEvent> eventQueue = this.eventQueue;
            final EventRecordingLogger adapter = new EventRecordingLogger();
            // The adapter receives this logger, its name and the shared queue. The same adapter
            // instance is returned on every later call.
            adapter.logger = this;
            adapter.name = this.name;
            adapter.eventQueue = eventQueue;
            this.eventAdapter = adapter;
        }

        return this.eventAdapter;
    }

    /**
     * When no answer is cached yet, delegate must be non-null, or getClass throws
     * NullPointerException. After the first lookup the cached Boolean is returned even if delegate
     * is later replaced.
     */
    public final boolean hasLogMethod() {
        if (this.logMethodAvailable != null) {
            return this.logMethodAvailable;
        }

        try {
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // is exactly LoggingEvent.
            this.logMethod = this.delegate.getClass().getMethod("log", LoggingEvent.class);
            this.logMethodAvailable = true;
        } catch (NoSuchMethodException ignore) {
            this.logMethodAvailable = false;
        }

        return this.logMethodAvailable;
    }
}

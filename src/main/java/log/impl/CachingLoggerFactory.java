/*
 * Hands out one LazyLogger per name. getLogger is synchronized, looks the name up and creates and
 * stores a logger only on a miss, so repeated calls with the same name return the same instance.
 * All loggers share the factory's single event queue. Each one copies the disabled flag as it
 * stands when that logger is created.
 */
package log.impl;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import logevents.QueuedLoggingEvent;
import logging.Logger;

import org.slf4j.ILoggerFactory;

/**
 * {@link ILoggerFactory} implementation that caches created loggers by name
 */
public final class CachingLoggerFactory implements ILoggerFactory {
    public final LinkedBlockingQueue<QueuedLoggingEvent> eventQueue = new LinkedBlockingQueue<>();
    public final HashMap loggers = new HashMap();
    public boolean disabled = false;

    @Override
    public final synchronized Logger getLogger(final String name) {
        LazyLogger logger = (LazyLogger) this.loggers.get(name);

        if (logger == null) {
            logger = new LazyLogger(name, this.eventQueue, this.disabled);
            this.loggers.put(name, logger);
        }

        return logger;
    }
}

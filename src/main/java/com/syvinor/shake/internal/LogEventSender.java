/*
 * Stores log messages asynchronously through DbApi and reads stored ones back. log() drops the
 * call when collection is disabled or an argument is null, truncates the message on the caller's
 * thread, then queues an insert on the executor.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.LogLevel;
import com.syvinor.shake.internal.domain.models.LogEvent;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class LogEventSender {

    private final DbApi logStore;
    private final StringSupplier clock;
    private final ExecutorService executor;
    private final FeatureFlagProvider appState;


    public LogEventSender(
            DbApi logStore,
            StringSupplier clock,
            FeatureFlagProvider appState,
            ExecutorService executor
    ) {
        this.logStore = logStore;
        this.clock = clock;
        this.executor = executor;
        this.appState = appState;
    }

    public List<LogEvent> getLogs() {
        return logStore.getLogEvents();
    }


    public void log(LogLevel logLevel, String message) {
        if (!appState.isEnabled()) {
            return;
        }

        if (logLevel == null || message == null) {
            return;
        }

        // The message is cut to the 5120 limit before queuing, so the task captures only the
        // shortened text.
        String truncated = StringUtils2.truncateUtf8(message, 5120);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogEvent log = new LogEvent();
                log.setLevel(formatLevel(logLevel));
                log.setMessage(truncated);
                // The timestamp comes from the supplier when the task runs, so queued work places
                // it later than the log() call.
                log.setTimestamp(now());
                logStore.insertLogEvent(log);
            }
        });
    }

    private String formatLevel(LogLevel level) {
        // The enum name is uppercased, e.g. a level printing as Warn is stored as WARN.
        return level.toString().toUpperCase();
    }

    private String now() {
        return clock.get();
    }
}

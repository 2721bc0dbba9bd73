package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.NotificationEventResource;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class NotificationSender {

    private final DbApi logStore;
    private final StringSupplier clock;
    private final FeatureFlagProvider appState;
    private final NotificationFilter filter;
    private final ExecutorService executor;
    private final SensitiveDataRedactor redactor;
    private final NotificationEventMapper mapper;

    public NotificationSender(
            DbApi logStore,
            StringSupplier clock,
            FeatureFlagProvider appState,
            NotificationFilter filter,
            ExecutorService executor,
            SensitiveDataRedactor redactor,
            NotificationEventMapper mapper
    ) {
        this.logStore = logStore;
        this.clock = clock;
        this.appState = appState;
        this.filter = filter;
        this.executor = executor;
        this.redactor = redactor;
        this.mapper = mapper;
    }

    public List<NotificationEventResource> getNotifications() {
        return logStore.getNotificationEvents();
    }

    /**
     * Saves provided notification and sends it if collecting notifications is enabled
     *
     * @param notification to send
     */
    public void sendNotification(NotificationEvent notification) {
        if (notification == null) {
            return;
        }

        // The enabled check happens before queuing, while the redaction check happens inside the
        // task, so it sees the flag at run time.
        if (!appState.isEnabled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (appState.isNotificationsEnabled()) {
                    // Redacting depends on the notifications flag, but the notification is stored
                    // either way.
                    redactor.redactNotificationEvent(notification);
                }

                NotificationEventResource resource = mapper.toResource(notification);
                // The mapper already stamps a time; this overwrites it with a second read of the
                // clock.
                resource.setTimestamp(clock.get());
                logStore.insertNotificationEvent(resource);
            }
        });


    }

    /**
     * Use submit when you don't know if you should send notification or not. submit() handles that logic.
     */
    public void submit(NotificationEvent notification) {
        if (notification == null) {
            return;
        }

        if (!this.appState.isEnabled()) {
            return;
        }

        // The filter may return null to drop a notification, or return a changed one, which is
        // what gets sent.
        NotificationEvent filtered = this.filter.filter(notification);
        if (filtered != null) {
            this.sendNotification(filtered);
        }
    }
}

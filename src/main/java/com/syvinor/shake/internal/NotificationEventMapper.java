/*
 * Converts a NotificationEvent into the NotificationEventResource used for storage, copying title
 * and description and stamping the time from the injected supplier at conversion.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.NotificationEventResource;

public class NotificationEventMapper {

    private final StringSupplier clock;

    public NotificationEventMapper(StringSupplier clock) {
        this.clock = clock;
    }

    /**
     * The notification must not be null, since its getters are called directly.
     */
    public NotificationEventResource toResource(NotificationEvent notification) {
        NotificationEventResource notificationResource = new NotificationEventResource();
        notificationResource.setTimestamp(clock.get());
        notificationResource.setTitle(notification.getTitle());
        notificationResource.setDescription(notification.getDescription());
        return notificationResource;
    }
}

/*
 * Listens for status-bar notifications through Android's notification listener service. When the
 * container's feature flag is on, each notification posted by this app's own package becomes a
 * NotificationEvent with its id, title and text, and is handed to the container's notification
 * sender. The bind and removal callbacks keep the platform defaults.
 */
package com.syvinor.shake.internal.shake.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Objects;

import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.FeatureFlagProvider;
import com.syvinor.shake.internal.NotificationSender;
import com.syvinor.shake.internal.ServiceContainer;

public class ShakeNotificationListenerService extends NotificationListenerService {

    /**
     * A missing flag provider counts as disabled, so nothing is forwarded until the container
     * supplies one.
     */
    private boolean isShakeEnabled() {
        FeatureFlagProvider settings = ServiceContainer.getFeatureFlagProvider();
        if (settings != null) {
            return settings.isEnabled();
        } else {
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Checked first, so a disabled flag skips all reading of extras.
        if (!isShakeEnabled()) return;

        Notification systemNotification = sbn.getNotification();
        Bundle extras = systemNotification.extras;

        int id = sbn.getId();
        // The null default keeps a missing title or text as null rather than the string "null".
        String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
        String text = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);

        // Only forward notifications posted by the host app itself.
        Context context = getApplicationContext();
        if (context.getPackageName().equals(sbn.getPackageName())) {
            NotificationSender listener = ServiceContainer.getNotificationSender();
            // Without a sender the event is dropped silently.
            if (listener != null) {
                listener.submit(new NotificationEvent(id, title, text));
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

}

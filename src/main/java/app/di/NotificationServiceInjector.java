/*
 * Fills NotificationService's appLifecycleManager field from the app component's featureFlags
 * provider each time injectService is called; it changes nothing else on the service.
 */
package app.di;

import components.ComponentMarker;

import messaging.NotificationServiceMembersInjector;

import org.jalmeza.android.network.fcm.NotificationService;

public final class NotificationServiceInjector implements ComponentMarker, NotificationServiceMembersInjector {
    public final AppComponent appComponent;

    public NotificationServiceInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void injectService(NotificationService notificationService) {
        notificationService.appLifecycleManager = appComponent.featureFlags.get();
    }
}

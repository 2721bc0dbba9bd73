/*
 * Builds and starts the session, shake, screenshot-watching and notification controllers for the
 * app, then fans each lifecycle event out to them in a fixed order. attachActivity hands the
 * current activity reference to the shared event buffer and to the touch overlay.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.os.Build;

import com.syvinor.shake.ShakeGlobalReportConfiguration;

import java.lang.ref.WeakReference;

public class ShakeModule {

    private final SessionController sessionController;
    private final ShakeController shakeController;
    /**
     * Shared with the session controller from construction; attachActivity later sets its activity
     * reference.
     */
    private final EventBuffer buffer = new EventBuffer();
    private final ScreenshotWatchController screenshotWatchController;
    private final TouchInterceptor overlay;
    private final NotificationController notifications;

    public ShakeModule(
            Context context,
            ScreenProvider screenProvider,
            FeatureFlagProvider appState,
            ScreenRecordingManager screenRecordingManager,
            ScreenHandler screenHandler,
            ShakeGlobalReportConfiguration configuration,
            ScreenshotEventHandler screenshotEventHandler
    ) {

        this.sessionController = new SessionController(appState, buffer, screenProvider, screenHandler, screenRecordingManager);

        this.sessionController.start();
        SensorProvider sensorProvider = new SensorProvider(context);
        this.shakeController = new ShakeController(appState, sensorProvider.getAccelerometer(), screenProvider, screenHandler, new DetectorFactory());
        // start() must come before the threshold is set, since it creates the detector that
        // receives it.
        this.shakeController.start();
        shakeController.setShakingThreshold(configuration.getShakingThreshold());


        // Screenshot watching is set up only below API 33, so screenshotWatchController is null on newer devices
        // and every use is null-checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.screenshotWatchController = new ScreenshotWatchController(new ShootWatchFactory(context), appState, screenProvider, screenshotEventHandler);
            screenshotWatchController.startWatching();
        } else {
            this.screenshotWatchController = null;
        }
        this.overlay = new TouchInterceptor(context);
        this.notifications = new NotificationController(appState, overlay, screenProvider, screenHandler);
        notifications.start();
    }

    public void attachActivity(WeakReference reference) {
        buffer.setActivityRef(reference);
        overlay.setActivityRef(reference);
    }

    public void onForeground() {
        sessionController.onAppLaunch();
        // The shake controller's onBackground is called here; unlike its onForeground, it never
        // stops the detector when shake is disabled. Screenshot watching and notifications are
        // paused while the app is in front.
        shakeController.onBackground();
        if (screenshotWatchController != null) {
            screenshotWatchController.pauseWatching();
        }
        notifications.pause();
    }

    public void onBackground() {
        sessionController.pauseSession();
        // Leaving the foreground stops the detector outright and only pauses the session;
        // onStopped differs by ending the session instead.
        shakeController.stop();
        if (screenshotWatchController != null) {
            screenshotWatchController.resumeWatching();
        }
        notifications.resume();
    }

    public void onStopped() {
        this.sessionController.stopSession();
        shakeController.stop();
        if (screenshotWatchController != null) {
            screenshotWatchController.resumeWatching();
        }
        notifications.resume();
    }

    /**
     * The int widens to the double that ShakeController accepts.
     */
    public void setShakingThreshold(int threshold) {
        shakeController.setShakingThreshold(threshold);
    }

    public void onAppLaunch() {
        this.sessionController.onAppLaunch();
        // Unlike onForeground above, this uses the shake controller's onForeground, which also
        // stops the detector when shake is disabled, and asks screenshot watching to update rather
        // than pause.
        this.shakeController.onForeground();
        if (screenshotWatchController != null) {
            screenshotWatchController.updateWatching();
        }
        notifications.onAppLaunch();
    }
}

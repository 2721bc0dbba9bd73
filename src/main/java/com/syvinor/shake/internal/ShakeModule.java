package com.syvinor.shake.internal;

import android.content.Context;
import android.os.Build;

import com.syvinor.shake.ShakeGlobalReportConfiguration;

import java.lang.ref.WeakReference;

/**
 * Wires the shake, session, screenshot and notification controllers and forwards app lifecycle
 * changes to them.
 */
public class ShakeModule {

    private final SessionController sessionController;
    private final ShakeController shakeController;
    private final EventBuffer buffer = new EventBuffer();
    private final ScreenshotWatchController recorder;
    private final TouchInterceptor overlay;
    private final NotificationController notifications;

    public ShakeModule(
            Context context,
            ScreenProvider permissions,
            FeatureFlagProvider appState,
            ScreenRecordingManager screen,
            ScreenHandler screenHandler,
            ShakeGlobalReportConfiguration configuration,
            ScreenshotEventHandler screenshot
    ) {

        this.sessionController = new SessionController(appState, buffer, permissions, screenHandler, screen);

        // The session starts before the shake detector is created and gets its threshold.
        this.sessionController.start();
        SensorProvider sensorProvider = new SensorProvider(context);
        this.shakeController = new ShakeController(appState, sensorProvider.getAccelerometer(), permissions, screenHandler, new DetectorFactory());
        this.shakeController.start();
        // The threshold is set only after start(), because the detector does not exist until then.
        shakeController.setShakingThreshold(configuration.getShakingThreshold());


        // Screenshot watching is set up only below API 33, so recorder is null on newer devices
        // and every use is null-checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.recorder = new ScreenshotWatchController(new ShootWatchFactory(context), appState, permissions, screenshot);
            recorder.startWatching();
        } else {
            this.recorder = null;
        }
        this.overlay = new TouchInterceptor(context);
        this.notifications = new NotificationController(appState, overlay, permissions, screenHandler);
        notifications.start();
    }

    public void attachActivity(WeakReference reference) {
        buffer.setActivityRef(reference);
        overlay.setActivityRef(reference);
    }

    /**
     * On foreground the shake controller gets its background handling, and screenshot watching and
     * notifications pause.
     */
    public void onForeground() {
        sessionController.pauseSession();
        shakeController.onBackground();
        if (recorder != null) {
            recorder.pauseWatching();
        }
        notifications.pause();
    }

    public void onBackground() {
        sessionController.pauseSession();
        shakeController.stop();
        if (recorder != null) {
            recorder.resumeWatching();
        }
        notifications.resume();
    }

    public void onStopped() {
        this.sessionController.stopSession();
        shakeController.stop();
        if (recorder != null) {
            recorder.resumeWatching();
        }
        notifications.resume();
    }

    /**
     * The int threshold widens to the double the controller takes.
     */
    public void setShakingThreshold(int threshold) {
        shakeController.setShakingThreshold(threshold);
    }

    /**
     * Launch is the only path that calls the shake controller's foreground handling, which can
     * also stop the detector.
     */
    public void onAppLaunch() {
        this.sessionController.onAppLaunch();
        this.shakeController.onForeground();
        if (recorder != null) {
            recorder.updateWatching();
        }
        notifications.onAppLaunch();
    }
}

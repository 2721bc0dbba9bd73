/*
 * Routes shakes reported by a ShakeDetector according to the current screen, and decides when that
 * detector listens to the accelerometer. start() creates the detector and must run before every
 * other method. onForeground and onBackground start the detector only when shake is enabled and no
 * report is open.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.ShakeScreen;

public class ShakeController implements ShakeDetector.ShakeListener {

    private final FeatureFlagProvider appState;
    private final Accelerometer sensor;
    private final ScreenProvider screenProvider;
    private final ScreenHandler screenHandler;
    private final DetectorFactory detectorFactory;
    /**
     * Set by start(); every other method dereferences it without a null check.
     */
    private ShakeDetector detector;

    public ShakeController(
            FeatureFlagProvider appState,
            Accelerometer sensor,
            ScreenProvider screenProvider,
            ScreenHandler screenHandler,
            DetectorFactory detectorFactory
    ) {
        this.appState = appState;
        this.sensor = sensor;
        this.screenProvider = screenProvider;
        this.screenHandler = screenHandler;
        this.detectorFactory = detectorFactory;
    }

    private void startDetectorIfAllowed() {
        // The detector starts only when isReportOpen() returns false; a true result leaves it as
        // it was.
        if (!appState.isReportOpen()) {
            detector.start(sensor);
        }
    }

    private void stopDetector() {
        detector.stop();
    }

    @Override
    public void onShake() {
        // A shake is ignored while shake is disabled, even if the detector is still running.
        if (!appState.isShakeEnabled()) {
            return;
        }

        if (appState.currentScreen() == ShakeScreen.HOME) {
            screenHandler.resetState();
        } else if (appState.currentScreen() == ShakeScreen.CHAT) {
            screenHandler.prepareInvocation();
        } else {
            // Screens other than HOME and CHAT refresh the report, with a screenshot when the report
            // configuration includes one (as Shake.show does).
            boolean animated = SettingsStore.getReportConfiguration().isScreenshotIncluded();
            screenHandler.refreshReport(animated, true, true);
        }
    }

    /**
     * Each call replaces the detector with a new one listening to this object, without stopping
     * the previous one.
     */
    public void start() {
        detector = detectorFactory.create(this);
    }

    public void onForeground() {
        if (appState.isShakeEnabled()) {
            startDetectorIfAllowed();
        } else {
            // Here a disabled flag stops a running detector; onBackground instead leaves it
            // untouched.
            stopDetector();
        }
    }

    public void onBackground() {
        if (appState.isShakeEnabled()) {
            startDetectorIfAllowed();
        }
    }

    public void stop() {
        stopDetector();
    }

    public void setShakingThreshold(double threshold) {
        detector.setShakingThreshold(threshold);
    }
}

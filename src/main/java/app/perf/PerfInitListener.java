/*
 * Startup listener that, once the SDK reports initialization, looks up the PerformanceMonitor
 * through the service locator and logs a formatted error when that lookup throws
 * IllegalStateException.
 */
package app.perf;

import perf.logging.PerfLogger;

import platform.ServiceLocator;

import startup.StartupTracker;

public final class PerfInitListener implements StartupTracker.Listener {
    public static final PerfLogger logger = PerfLogger.getInstance();

    @Override
    public final void onSdkInitialized() {
        try {
            PerfLogger monitorLogger = PerformanceMonitor.logger;
            PerformanceMonitor monitor = ServiceLocator.getInstance().get(PerformanceMonitor.class);
        } catch (IllegalStateException e) {
            logger.errorFormat("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", e);
        }
    }
}

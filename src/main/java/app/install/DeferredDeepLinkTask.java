/*
 * Runs on the worker thread to fetch a deferred deep link a bounded number of times, keeping the
 * attempt count and the retrieved flag in persisted preferences so the limit holds across runs.
 */
package app.install;

public final class DeferredDeepLinkTask implements Runnable {

    public final EventHandler owner;

    public DeferredDeepLinkTask(EventHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EventHandler outer = owner;
        outer.checkOnWorkerThread();
        MeasurementRuntime measurement = outer.runtime;
        PersistedState prefs = measurement.persistedState;
        Logger logger = measurement.logger;
        MeasurementRuntime.requireComponent(prefs);
        SharedPrefBoolean flag = prefs.deepLinkRetrieved;
        if (!flag.getStoredValue()) {
            SharedPrefLong counter = prefs.deepLinkAttempts;
            long retries = counter.getStoredValue();
            // The counter is raised before the check, so retries is the number of earlier runs:
            // runs that see 0 through 4 schedule a fetch, and the run that sees 5 gives up.
            counter.setStoredValue(retries + 1);
            if (retries >= 5) {
                MeasurementRuntime.requireInitialized(logger);
                logger.warn.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                // Setting the flag is what ends further attempts, since later runs then take the
                // branch that only logs.
                flag.setStoredValue(true);
                return;
            }
            // The fetch task is created on first need and reused for later schedules.
            if (outer.deepLinkFetchTask == null) {
                outer.deepLinkFetchTask = new DeepLinkFetchTask(outer, measurement);
            }
            outer.deepLinkFetchTask.schedule(0L);
        } else {
            MeasurementRuntime.requireInitialized(logger);
            logger.info.log("Deferred Deep Link already retrieved. Not fetching again.");
        }
    }
}

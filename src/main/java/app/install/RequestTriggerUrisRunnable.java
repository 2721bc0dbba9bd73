/*
 * Asks the bound service for trigger URIs for an AppInfo request, handing it a TriggerUrisCallback
 * that holds the shared AtomicReference meant to receive the answer. The whole call runs while
 * holding that reference's monitor, and a RemoteException wakes any threads waiting on it.
 */
package app.install;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class RequestTriggerUrisRunnable implements Runnable {

    public final ServiceClient owner;
    public final AtomicReference resultRef;
    public final AppInfo request;
    public final Bundle extras;

    public RequestTriggerUrisRunnable(ServiceClient owner, AtomicReference resultRef, AppInfo request, Bundle extras) {
        this.owner = owner;
        this.resultRef = resultRef;
        this.request = request;
        this.extras = extras;
    }

    @Override
    public final void run() {
        ServiceClient outer = owner;
        AtomicReference ref = resultRef;
        AppInfo bundle = request;
        Bundle extra = extras;
        synchronized (ref) {
            try {
                RemoteService service = outer.service;
                // A null service means there is no connection, so this branch only logs an error.
                if (service == null) {
                    Logger logger = outer.runtime.logger;
                    MeasurementRuntime.requireInitialized(logger);
                    logger.error.log("Failed to request trigger URIs; not connected to service");
                } else {
                    TriggerUrisCallback callback = new TriggerUrisCallback(outer, ref);
                    service.requestTriggerUris(bundle, extra, callback);
                    // Activity is recorded only after the remote call returns without throwing.
                    outer.recordServiceActivity();
                }
            } catch (RemoteException e) {
                Logger logger = outer.runtime.logger;
                MeasurementRuntime.requireInitialized(logger);
                logger.error.log(e, "Failed to request trigger URIs; remote exception");
                // notifyAll is allowed here because the monitor of ref is held by the enclosing
                // synchronized block; it wakes threads waiting on ref after the failed call.
                ref.notifyAll();
            }
        }
    }
}

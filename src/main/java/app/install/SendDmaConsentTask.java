/*
 * Passes an AppInfo built by the ServiceClient to the service's sendDmaConsent. A missing
 * connection or a RemoteException is logged as an error, and nothing here retries the send.
 */
package app.install;

import android.os.RemoteException;

public final class SendDmaConsentTask implements Runnable {

    public final ServiceClient owner;

    public SendDmaConsentTask(ServiceClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ServiceClient outer = owner;
        MeasurementRuntime measurement = outer.runtime;
        RemoteService service = outer.service;
        // The null check comes first, so no AppInfo is built when there is no service to receive
        // it.
        if (service == null) {
            Logger logger = measurement.logger;
            MeasurementRuntime.requireInitialized(logger);
            logger.error.log("Failed to send Dma consent settings to service");
            return;
        }
        try {
            AppInfo bundle = outer.createAppInfo(false);
            service.sendDmaConsent(bundle);
            // Service activity is recorded only when the send succeeds.
            outer.recordServiceActivity();
        } catch (RemoteException e) {
            Logger logger = measurement.logger;
            MeasurementRuntime.requireInitialized(logger);
            logger.error.log(e, "Failed to send Dma consent settings to the service");
        }
    }
}

/*
 * Starts a trigger-URI request: it checks that the ServiceClient is on its worker thread and
 * initialized, builds an AppInfo, then passes a RemoteRequestTask tagged with an SGTM client type
 * to runOnService together with the shared result reference.
 */
package app.install;

import java.util.concurrent.atomic.AtomicReference;

public final class RequestTriggerUrisTask implements Runnable {

    public final EventHandler owner;
    public final AtomicReference resultRef;

    public RequestTriggerUrisTask(EventHandler owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        ServiceClient service = owner.runtime.getServiceClient();
        AtomicReference ref = resultRef;
        ClientInfo src = ClientInfo.of(ClientType.SGTM_CLIENT);
        service.checkOnWorkerThread();
        service.checkInitialized();
        AppInfo bundle = service.createAppInfo(false);
        RemoteRequestTask task = new RemoteRequestTask(service, ref, bundle, src);
        service.runOnService(task);
    }
}

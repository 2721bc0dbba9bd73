/*
 * When run, builds a ComponentName for the AppMeasurementService class using the context of the
 * handler's client host, and passes it to that client's handleComponentName.
 */
package app.install;

import android.content.ComponentName;

public final class BindServiceRunnable implements Runnable {
   public final ServiceConnectionHandler handler;

   public BindServiceRunnable(ServiceConnectionHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      ServiceClient client = this.handler.client;
      ComponentName cn = new ComponentName(client.host.context, "com.google.android.gms.measurement.AppMeasurementService");
      client.handleComponentName(cn);
   }
}

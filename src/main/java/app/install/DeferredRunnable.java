/*
 * Runnable that calls refresh on the holder's service each time it runs, reading the holder's
 * service field at run time.
 */
package app.install;

public final class DeferredRunnable implements Runnable {
   public final ServiceHolder holder;

   public DeferredRunnable(ServiceHolder holder, boolean flag) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      this.holder.service.refresh();
   }
}

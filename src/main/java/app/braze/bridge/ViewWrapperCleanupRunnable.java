/*
 * Runs DefaultInAppMessageViewWrapper.q whenever it is executed, with no state of its own.
 */
package app.braze.bridge;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

public final class ViewWrapperCleanupRunnable implements Runnable {
  @Override
  public final void run() {
    DefaultInAppMessageViewWrapper.q();
  }
}

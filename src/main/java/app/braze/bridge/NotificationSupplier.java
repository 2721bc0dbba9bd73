/*
 * Picks one of five static calls with the constructor's kind and returns the result when invoked.
 * The calls cover the view wrapper, lifecycle listener, Braze, events and notification utilities.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import actions.ClickAction;

public final class NotificationSupplier implements ClickAction {
  /**
   * Fixed for the object's lifetime and the only input to invoke.
   */
  public final int kind;

  public NotificationSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 3 are explicit, and any other value uses BrazeNotificationUtils.a0. Nothing is
    // cached.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.g();
        break;
      case 1:
        result = DefaultInAppMessageViewLifecycleListener.k();
        break;
      case 2:
        result = Braze.c0();
        break;
      case 3:
        result = com.braze.events.a_2.u();
        break;
      default:
        result = BrazeNotificationUtils.a0();
    }

    return result;
  }
}

/*
 * Implements ClickAction by mapping a kind fixed at construction onto six static calls across the
 * view wrapper, web view client listener, Braze, events, managers and notification utilities. It
 * returns that call's result.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import actions.ClickAction;

public final class NotificationUtilsSupplier implements ClickAction {
  /**
   * Read on each invoke to choose the call.
   */
  public final int kind;

  public NotificationUtilsSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 are matched explicitly; any other int, for example 9, reaches
    // BrazeNotificationUtils.A.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.o();
        break;
      case 1:
        result = DefaultInAppMessageWebViewClientListener.c();
        break;
      case 2:
        result = Braze.K0();
        break;
      case 3:
        result = com.braze.events.a_2.b0();
        break;
      case 4:
        result = com.braze.managers.z_2.b();
        break;
      default:
        result = BrazeNotificationUtils.A();
    }

    return result;
  }
}

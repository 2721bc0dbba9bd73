/*
 * Returns the result of one of five static calls, chosen by a kind fixed at construction, each
 * time invoke runs. The calls reach into the default in-app view wrapper, its lifecycle listener,
 * event and manager classes, and notification utilities.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import actions.ClickAction;

public final class DefaultViewSupplier implements ClickAction {
  /**
   * Selects the branch; set once and read on every invoke.
   */
  public final int kind;

  public DefaultViewSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 3 are explicit. Any other value, for example 7 or -1, takes the
    // BrazeNotificationUtils branch.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.a();
        break;
      case 1:
        result = DefaultInAppMessageViewLifecycleListener.d();
        break;
      case 2:
        result = com.braze.events.a_2.M();
        break;
      case 3:
        result = com.braze.managers.y_2.e();
        break;
      default:
        result = BrazeNotificationUtils.x();
    }

    return result;
  }
}

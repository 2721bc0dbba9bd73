/*
 * Serves ClickAction.invoke by picking one of four static calls from the in-app view wrapper,
 * lifecycle listener, events and notification classes. The choice depends only on the kind passed
 * to the constructor.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import actions.ClickAction;

public final class DefaultViewEventsSupplier implements ClickAction {
  /**
   * Decides the branch on every invoke; it cannot change after construction.
   */
  public final int kind;

  public DefaultViewEventsSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0, 1 and 2 are explicit, and anything else uses BrazeNotificationUtils.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.i();
        break;
      case 1:
        result = DefaultInAppMessageViewLifecycleListener.j();
        break;
      case 2:
        result = com.braze.events.a_2.N();
        break;
      default:
        result = BrazeNotificationUtils.i0();
    }

    return result;
  }
}

/*
 * Returns the result of one of six calls chosen by a kind fixed at construction. Kind 2 never
 * returns: it always throws an IllegalStateException saying the ExperimentManager CompositionLocal
 * is not present.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import actions.ClickAction;

public final class InAppLifecycleSupplier implements ClickAction {
  /**
   * Selects the branch on every invoke.
   */
  public final int kind;

  public InAppLifecycleSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0, 1, 3 and 4 return values, kind 2 throws, and all other values use
    // BrazeNotificationUtils.M.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.p();
        break;
      case 1:
        result = DefaultInAppMessageViewLifecycleListener.f();
        break;
      case 2:
        // Callers constructing with kind 2 must expect this exception from invoke.
        throw new IllegalStateException(
            "CompositionLocal " + "ExperimentManager" + " not present");
      case 3:
        result = com.braze.events.a_2.e0();
        break;
      case 4:
        result = com.braze.managers.y_2.c();
        break;
      default:
        result = BrazeNotificationUtils.M();
    }

    return result;
  }
}

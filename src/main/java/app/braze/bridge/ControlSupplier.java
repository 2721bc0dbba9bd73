/*
 * Dispatches invoke to one of five static calls according to the kind given at construction. It
 * returns whatever that call produces as a plain Object, which leaves callers to cast it.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import actions.ClickAction;

public final class ControlSupplier implements ClickAction {
  /**
   * Fixed for the object's lifetime, so a given instance always makes the same call.
   */
  public final int kind;

  public ControlSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 3 have dedicated calls; all remaining ints share the default branch.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.N();
        break;
      case 1:
        result = Braze.Z0();
        break;
      case 2:
        result = com.braze.dispatch.f_2.e();
        break;
      case 3:
        result = InAppMessageControl.m();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).p();
    }

    return result;
  }
}

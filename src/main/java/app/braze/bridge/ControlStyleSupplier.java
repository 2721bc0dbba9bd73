/*
 * Returns the result of one of five static calls into Braze manager, model and UI classes, chosen
 * by a kind fixed when the object is built. The selection happens on every invoke, and nothing is
 * stored between calls.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.managers.r_2;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import actions.ClickAction;

public final class ControlStyleSupplier implements ClickAction {
  /**
   * This field is the only state; two instances with equal kinds behave the same.
   */
  public final int kind;

  public ControlStyleSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 3 map one to one onto the cases below; any other value goes to the default.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.M();
        break;
      case 1:
        result = Braze.o1();
        break;
      case 2:
        result = r_2.b();
        break;
      case 3:
        result = InAppMessageControl.l();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).i();
    }

    return result;
  }
}

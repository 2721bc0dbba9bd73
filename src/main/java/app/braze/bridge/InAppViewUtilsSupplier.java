/*
 * Implements ClickAction by choosing among six calls with a kind stored at construction. The calls
 * span the in-app manager, view utils, Braze, a managers class, message base and notification
 * style factory, and the chosen call's result is returned directly.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.managers.r_2;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.InAppMessageViewUtils;

import actions.ClickAction;

public final class InAppViewUtilsSupplier implements ClickAction {
  /**
   * Decides the branch; never reassigned after construction.
   */
  public final int kind;

  public InAppViewUtilsSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 are matched in turn; every other int falls to the default. Each invoke makes a
    // fresh call.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.d0();
        break;
      case 1:
        result = InAppMessageViewUtils.c();
        break;
      case 2:
        result = Braze.N0();
        break;
      case 3:
        result = r_2.j();
        break;
      case 4:
        result = InAppMessageBase.c();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).a();
    }

    return result;
  }
}

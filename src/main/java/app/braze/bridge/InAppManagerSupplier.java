/*
 * The smallest supplier of the group: three branches chosen by the constructor's kind. Kind 0
 * reaches the in-app message manager, kind 1 a managers class, and everything else the
 * notification factory companion.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import actions.ClickAction;

public final class InAppManagerSupplier implements ClickAction {
  public final int kind;

  public InAppManagerSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Any kind other than 0 or 1 takes the default branch.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.x();
        break;
      case 1:
        result = com.braze.managers.n_2.d();
        break;
      default:
        result = ((BrazeNotificationFactory.Companion) null).b();
    }

    return result;
  }
}

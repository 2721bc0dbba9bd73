/*
 * Returns the result of one of six calls chosen by a kind given at construction. The calls span
 * the in-app manager, background preparer, Braze, a managers class, message base and the
 * notification style factory companion.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import actions.ClickAction;

public final class StyleFactorySupplier implements ClickAction {
  /**
   * Never reassigned; it decides which of the branches invoke runs.
   */
  public final int kind;

  public StyleFactorySupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 are explicit and every other value goes to the default. A new call is made on
    // each invocation.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.C();
        break;
      case 1:
        result = BackgroundInAppMessagePreparer.m();
        break;
      case 2:
        result = Braze.x0();
        break;
      case 3:
        result = com.braze.managers.p_2.a();
        break;
      case 4:
        result = InAppMessageBase.i();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).h();
    }

    return result;
  }
}

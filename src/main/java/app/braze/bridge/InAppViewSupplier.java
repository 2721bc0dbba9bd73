/*
 * Returns, per invoke, the result of one of six calls picked by the kind given to the constructor.
 * The calls go into the in-app manager, view utils, Braze, dispatch, message base and notification
 * style classes.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.InAppMessageViewUtils;

import actions.ClickAction;

public final class InAppViewSupplier implements ClickAction {
  /**
   * Fixed at construction; invoke reads it each time and keeps nothing else.
   */
  public final int kind;

  public InAppViewSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 are explicit, and any other value, negatives included, goes to the default.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.G();
        break;
      case 1:
        result = InAppMessageViewUtils.b();
        break;
      case 2:
        result = Braze.z();
        break;
      case 3:
        result = com.braze.dispatch.f_2.h();
        break;
      case 4:
        result = InAppMessageBase.f();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).j();
    }

    return result;
  }
}

/*
 * Carries one argument alongside a kind and passes it to one of two static calls on invoke. The
 * argument's required type depends on the kind chosen.
 */
package app.braze.bridge;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import actions.ClickAction;

public final class MessageArgSupplier implements ClickAction {
  public final int kind;
  /**
   * Must be an IInAppMessage when kind is 0 and a String for any other kind. Otherwise the cast in
   * invoke throws ClassCastException; null passes either cast.
   */
  public final Object argument;

  /**
   * The argument comes first and the kind second, the reverse of the field order.
   */
  public MessageArgSupplier(Object argument, int kind) {
    this.kind = kind;
    this.argument = argument;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.W((IInAppMessage) argument);
        break;
      default:
        result = BackgroundInAppMessagePreparer.p((String) argument);
    }

    return result;
  }
}

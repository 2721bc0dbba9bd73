package app.braze.bridge;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import actions.ClickAction;

/**
 * Pairs an argument with a kind and hands the argument to one of two static calls when invoke
 * runs.
 */
public final class MessageDispatchSupplier implements ClickAction {
  public final int kind;
  /**
   * Must be an IInAppMessage for kind 0 and a com.braze.dispatch.f_2 for any other kind, or the
   * cast in invoke fails.
   */
  public final Object argument;

  public MessageDispatchSupplier(Object argument, int kind) {
    this.kind = kind;
    this.argument = argument;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.l((IInAppMessage) argument);
        break;
      default:
        // Every kind other than 0 reaches this branch.
        result = com.braze.dispatch.f_2.a((com.braze.dispatch.f_2) argument);
    }

    return result;
  }
}

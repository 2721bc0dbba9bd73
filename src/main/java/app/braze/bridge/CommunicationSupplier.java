/*
 * On each invoke, returns the result of one of four static calls chosen by the kind given to the
 * constructor. Kinds 0, 1 and 2 have their own calls, and all other values fall through to the
 * BrazeNotificationUtils call.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import actions.ClickAction;

public final class CommunicationSupplier implements ClickAction {
  public final int kind;

  public CommunicationSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Every value besides 0, 1 and 2, negatives included, reaches the default branch.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.c();
        break;
      case 1:
        result = com.braze.communication.dust.h_2.a();
        break;
      case 2:
        result = com.braze.events.a_2.g();
        break;
      default:
        result = BrazeNotificationUtils.L();
    }

    return result;
  }
}

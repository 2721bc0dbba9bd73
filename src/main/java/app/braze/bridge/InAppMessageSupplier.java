/*
 * Maps a kind fixed at construction to one of five calls across the in-app manager, Braze,
 * managers, in-app message base and notification style classes. It returns the call's result from
 * invoke.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import actions.ClickAction;

public final class InAppMessageSupplier implements ClickAction {
  /**
   * The only state; equal kinds give identical behaviour.
   */
  public final int kind;

  public InAppMessageSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 3 each have their own call; any other int uses the default.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.g0();
        break;
      case 1:
        result = Braze.b0();
        break;
      case 2:
        result = com.braze.managers.q_2.a();
        break;
      case 3:
        result = InAppMessageBase.e();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).k();
    }

    return result;
  }
}

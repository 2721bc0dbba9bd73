/*
 * Implements ClickAction by running one of six calls into the in-app manager, background preparer,
 * Braze, dispatch, image and notification style classes. The call is chosen by a kind stored at
 * construction, and its result is returned unchanged.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import actions.ClickAction;

public final class InAppBackgroundSupplier implements ClickAction {
  /**
   * The only state; it selects the branch on each invoke.
   */
  public final int kind;

  public InAppBackgroundSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 are matched explicitly, and any other int falls to the default. Nothing is
    // memoised between invocations.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.A();
        break;
      case 1:
        result = BackgroundInAppMessagePreparer.b();
        break;
      case 2:
        result = Braze.q1();
        break;
      case 3:
        result = com.braze.dispatch.f_2.j();
        break;
      case 4:
        result = com.braze.images.d_2.b();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).s();
    }

    return result;
  }
}

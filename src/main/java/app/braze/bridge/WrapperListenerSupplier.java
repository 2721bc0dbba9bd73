/*
 * Implements ClickAction by choosing among four static calls with a kind set at construction. The
 * calls go to the view wrapper, lifecycle listener, Braze and notification utilities, and the
 * result is returned as an Object.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import actions.ClickAction;

public final class WrapperListenerSupplier implements ClickAction {
  /**
   * The only state; it decides the branch on each invoke.
   */
  public final int kind;

  public WrapperListenerSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0, 1 and 2 are explicit; any other int uses BrazeNotificationUtils.g.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.f();
        break;
      case 1:
        result = DefaultInAppMessageViewLifecycleListener.i();
        break;
      case 2:
        result = Braze.d1();
        break;
      default:
        result = BrazeNotificationUtils.g();
    }

    return result;
  }
}

/*
 * Returns one of six results by kind, fixed at construction. Kind 2 reads the default bottom bar
 * height from CompositionLocals, and the others call into Braze view, lifecycle, manager and
 * notification classes.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import actions.ClickAction;
import app.ui.extensions.CompositionLocals;

public final class ViewLifecycleSupplier implements ClickAction {
  /**
   * Selects the branch each time invoke runs.
   */
  public final int kind;

  public ViewLifecycleSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 are explicit, and any other int uses BrazeNotificationUtils.e.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.t();
        break;
      case 1:
        result = DefaultInAppMessageViewLifecycleListener.l();
        break;
      case 2:
        // Reads the current value on every invoke; the cast fails if the stored value is of
        // another type.
        result = (m1.f_2) CompositionLocals.defaultBottomBarHeight.getValue();
        break;
      case 3:
        result = Braze.D();
        break;
      case 4:
        result = com.braze.managers.y_2.d();
        break;
      default:
        result = BrazeNotificationUtils.e();
    }

    return result;
  }
}

/*
 * Maps a kind fixed at construction onto six static calls into the in-app manager, background
 * preparer, view utils, Braze, images and managers classes. It returns the call's result from
 * invoke.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.support.ViewUtils;

import actions.ClickAction;

public final class ViewUtilsSupplier implements ClickAction {
  /**
   * Fixed once; the sole input deciding the call.
   */
  public final int kind;

  public ViewUtilsSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 have their own calls; any other value, negatives included, reaches the managers
    // call in the default. Results are not stored.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.d();
        break;
      case 1:
        result = BackgroundInAppMessagePreparer.o();
        break;
      case 2:
        result = ViewUtils.e();
        break;
      case 3:
        result = Braze.O();
        break;
      case 4:
        result = com.braze.images.d_2.c();
        break;
      default:
        result = com.braze.managers.n0_2.a();
    }

    return result;
  }
}

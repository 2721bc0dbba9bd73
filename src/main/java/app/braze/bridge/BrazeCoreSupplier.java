/*
 * Implements ClickAction by switching on a kind fixed at construction and returning the result of
 * one of five static calls into Braze classes. Kinds 0 to 3 each pick their own call, and every
 * other value takes the last one.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.support.ViewUtils;

import actions.ClickAction;

public final class BrazeCoreSupplier implements ClickAction {
  public final int kind;

  public BrazeCoreSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // The call runs again on every invoke; no result is kept between calls.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.e();
        break;
      case 1:
        result = ViewUtils.d();
        break;
      case 2:
        result = Braze.c();
        break;
      case 3:
        result = com.braze.dispatch.e_2.a();
        break;
      default:
        result = com.braze.managers.n_2.c();
    }

    return result;
  }
}

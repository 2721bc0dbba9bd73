/*
 * Picks one of four static or companion calls by the constructor's kind and returns the result
 * from invoke. The default branch reaches BrazeImageUtils.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import actions.ClickAction;

public final class ImageUtilsSupplier implements ClickAction {
  /**
   * Fixed for the instance's lifetime and the sole input to invoke.
   */
  public final int kind;

  public ImageUtilsSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 1 and 2 and the default each reach a static call. Values other than 0, 1 and 2 land in
    // the default branch.
    switch (kind) {
      case 0:
        result = ((DefaultInAppMessageViewWrapper.Companion) null).a();
        break;
      case 1:
        result = com.braze.events.a_2.J();
        break;
      case 2:
        result = BrazeNotificationUtils.Z();
        break;
      default:
        result = BrazeImageUtils.w();
    }

    return result;
  }
}

/*
 * Turns a kind number fixed at construction into one of seven static Braze accessor calls and
 * returns that call's result from invoke. This lets one ClickAction class serve several lookups.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.support.ViewUtils;

import actions.ClickAction;

public final class BackgroundPreparerSupplier implements ClickAction {
  /**
   * Set once in the constructor and never changed; it alone decides which branch invoke takes.
   */
  public final int kind;

  public BackgroundPreparerSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Nothing is cached, so each invoke repeats the call. Any kind outside 0 to 5, including
    // negatives, takes the default branch.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.h();
        break;
      case 1:
        result = BackgroundInAppMessagePreparer.s();
        break;
      case 2:
        result = ViewUtils.h();
        break;
      case 3:
        result = Braze.W();
        break;
      case 4:
        result = com.braze.dispatch.f_2.a();
        break;
      case 5:
        result = com.braze.images.d_2.a();
        break;
      default:
        result = ((BrazeNotificationFactory.Companion) null).c();
    }

    return result;
  }
}

/*
 * Chooses among four calls with a kind fixed at construction: the in-app manager, view utils,
 * Braze, and the notification style factory companion for any other kind. It returns the chosen
 * result.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.InAppMessageViewUtils;

import actions.ClickAction;

public final class StyleViewSupplier implements ClickAction {
  /**
   * The only state; read on every invoke.
   */
  public final int kind;

  public StyleViewSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0, 1 and 2 are explicit; all others take the default branch.
    switch (kind) {
      case 0:
        result = BrazeInAppMessageManager.E();
        break;
      case 1:
        result = InAppMessageViewUtils.a();
        break;
      case 2:
        result = Braze.f1();
        break;
      default:
        result = ((BrazeNotificationStyleFactory.Companion) null).b();
    }

    return result;
  }
}

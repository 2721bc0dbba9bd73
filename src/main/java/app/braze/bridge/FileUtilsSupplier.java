/*
 * Switches on a kind fixed at construction to run one of six static calls across the view wrapper,
 * web view client listener, Braze, events, notification and file utility classes. It returns that
 * call's result from invoke.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.support.BrazeFileUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import actions.ClickAction;

public final class FileUtilsSupplier implements ClickAction {
  /**
   * Read on each invoke; the object has no other state.
   */
  public final int kind;

  public FileUtilsSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0 to 4 have their own calls; every other value ends in BrazeFileUtils.d. Results are
    // recomputed on every call rather than cached.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.u();
        break;
      case 1:
        result = DefaultInAppMessageWebViewClientListener.i();
        break;
      case 2:
        result = Braze.r0();
        break;
      case 3:
        result = com.braze.events.a_2.l();
        break;
      case 4:
        result = BrazeNotificationUtils.Q();
        break;
      default:
        result = BrazeFileUtils.d();
    }

    return result;
  }
}

/*
 * Returns the result of one of four static calls chosen by the kind given to the constructor. The
 * calls target the view wrapper, the web view client listener, events and managers classes.
 */
package app.braze.bridge;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import actions.ClickAction;

public final class WebViewSupplier implements ClickAction {
  /**
   * Fixed at construction and read by every invoke.
   */
  public final int kind;

  public WebViewSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result;
    // Kinds 0, 1 and 2 have dedicated calls; all other values use the managers call in the
    // default.
    switch (kind) {
      case 0:
        result = DefaultInAppMessageViewWrapper.v();
        break;
      case 1:
        result = DefaultInAppMessageWebViewClientListener.f();
        break;
      case 2:
        result = com.braze.events.a_2.m();
        break;
      default:
        result = com.braze.managers.z_2.a();
    }

    return result;
  }
}

/*
 * Adapts a web-view client state callback into a call on BrazeInAppMessageManager.p. It captures
 * the view wrapper, manager and activity at construction and passes all three through when the
 * callback fires.
 */
package app.braze.bridge;

import android.app.Activity;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.IInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener;

public final class MessageDisplayListener implements IWebViewClientStateListener {
  public final IInAppMessageViewWrapper viewWrapper;
  public final BrazeInAppMessageManager manager;
  /**
   * Holds a reference to the Activity for as long as this listener is held.
   */
  public final Activity activity;

  public MessageDisplayListener(
      IInAppMessageViewWrapper viewWrapper, BrazeInAppMessageManager manager, Activity activity) {
    this.viewWrapper = viewWrapper;
    this.manager = manager;
    this.activity = activity;
  }

  /**
   * Copies the fields to locals, then forwards them together with viewWrapper in a fixed argument
   * order.
   */
  public final void a() {
    BrazeInAppMessageManager manager = this.manager;
    Activity activity = this.activity;
    BrazeInAppMessageManager.p(viewWrapper, manager, activity);
  }
}

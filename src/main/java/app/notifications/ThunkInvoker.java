/*
 * Returns a value computed from a stored target according to an integer kind, acting as a
 * no-argument action.
 */
package app.notifications;

import functions.ClickAction;

import java.io.File;

// Dispatches on kind to the call for the stored target.
public final class ThunkInvoker implements ClickAction {
  @Override
  public final Object invoke() {
    // Kind 0 reads the view model's holder value, kind 1 needs a String target, and every other
    // kind needs a File. A wrong pairing fails with ClassCastException at the cast.
    switch (kind) {
      case 0:
        return ((NotificationSettingsViewModel) target).holder.value;
      case 1:
        return com.braze.analytics.b_2.e((String) target);
      default:
        return com.braze.triggers.managers.a_2.b((File) target);
    }
  }

  public final int kind;
  public final Object target;

  public ThunkInvoker(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}

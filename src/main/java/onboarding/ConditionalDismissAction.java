/*
 * Runs one of two actions on click: when enabled it dismisses through onDismiss if one was given,
 * and otherwise it runs onConfirm.
 */
package onboarding;

import app.ui.extensions.CleanupAction;

import dialogs.Dismissible;

import functions.ClickAction;

import kotlin.Unit;

public final class ConditionalDismissAction implements ClickAction {

  public final boolean enabled;
  public final Dismissible onDismiss;
  public final ClickAction onConfirm;

  public ConditionalDismissAction(boolean enabled, CleanupAction onDismiss, ClickAction onConfirm) {
    super();
    this.enabled = enabled;
    this.onDismiss = onDismiss;
    this.onConfirm = onConfirm;
  }

  @Override
  public Object invoke() {
    if (this.enabled) {
      // A null onDismiss makes the enabled case do nothing.
      if (this.onDismiss != null) {
        this.onDismiss.dismiss();
      }
    } else {
      this.onConfirm.invoke();
    }
    return Unit.INSTANCE;
  }
}

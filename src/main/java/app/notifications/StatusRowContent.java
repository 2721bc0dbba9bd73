/*
 * Captures a ToggleState, a change callback, a modifier and an enabled flag, and renders
 * LoadingCheckbox with them when invoked with a Composer. LoadingCheckbox receives two flag
 * values: one derived from the constant 1, and the stored changed value.
 */
package app.notifications;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class StatusRowContent implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int flags = ChangedFlags.updateChangedFlags(1);
    // The stored changed value is passed as the last argument without its low bit set, unlike the
    // first flags value.
    NotificationSettingsScreenKt.LoadingCheckbox(status, onChange, modifier, enabled, composer, flags, this.changed);
    return Unit.INSTANCE;
  }

  public final NotificationSettingsViewModel.ToggleState status;
  public final Function1 onChange;
  public final androidx.compose.ui.d_2 modifier;
  public final boolean enabled;
  public final int changed;

  public StatusRowContent(NotificationSettingsViewModel.ToggleState status, Function1 onChange, androidx.compose.ui.d_2 modifier, boolean enabled, int changedFlags, int changed) {
    this.status = status;
    this.onChange = onChange;
    this.modifier = modifier;
    this.enabled = enabled;
    this.changed = changed;
  }
}

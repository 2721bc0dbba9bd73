/*
 * Captures a toggle row's title, enabled flag, previous and current ToggleState, weight, two
 * one-argument callbacks and modifier, and renders SettingsToggleRow with them when invoked with a
 * Composer. The flags come from a fixed constant, not from the incoming Integer, which is only
 * cast.
 */
package app.notifications;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class PreferenceRowContent implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int flags = ChangedFlags.updateChangedFlags(12582913);
    // The parameters are positional. The two ToggleState values share a type, as do the two
    // Function1 callbacks, so swapping either pair would compile but pass each value to the
    // other's parameter.
    NotificationSettingsScreenKt.SettingsToggleRow(title, enabled, previousStatus, currentStatus, weight, onToggle, onChange, modifier, composer, flags);
    return Unit.INSTANCE;
  }

  public final String title;
  public final boolean enabled;
  public final NotificationSettingsViewModel.ToggleState previousStatus;
  public final NotificationSettingsViewModel.ToggleState currentStatus;
  public final float weight;
  public final Function1 onToggle;
  public final Function1 onChange;
  public final androidx.compose.ui.d_2 modifier;

  public PreferenceRowContent(String title, boolean enabled, NotificationSettingsViewModel.ToggleState previousStatus, NotificationSettingsViewModel.ToggleState currentStatus, float weight, Function1 onToggle, Function1 onChange, androidx.compose.ui.d_2 modifier, int changed) {
    this.title = title;
    this.enabled = enabled;
    this.previousStatus = previousStatus;
    this.currentStatus = currentStatus;
    this.weight = weight;
    this.onToggle = onToggle;
    this.onChange = onChange;
    this.modifier = modifier;
  }
}

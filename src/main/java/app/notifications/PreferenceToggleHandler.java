/*
 * Adapts a two-argument toggle callback into a one-argument one by fixing the preference. A
 * checkbox's Boolean result then reaches onToggle together with its PreferenceState.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PreferenceToggleHandler implements Function1 {
  @Override
  public final Object invoke(Object value) {
    Boolean bool = (Boolean) value;
    // Unboxing makes a null value fail with NullPointerException before onToggle is called.
    bool.booleanValue();
    onToggle.invoke(preference, bool);
    return Unit.INSTANCE;
  }

  public final Function2 onToggle;
  public final NotificationSettingsViewModel.PreferenceState preference;

  public PreferenceToggleHandler(Function2 onToggle, NotificationSettingsViewModel.PreferenceState preference) {
    this.onToggle = onToggle;
    this.preference = preference;
  }
}

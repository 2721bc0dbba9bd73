/*
 * Captures every argument of NotificationSection, namely the enabled flag, the group, its header
 * and trailing slots and the modifier, and renders the section when invoked with a Composer.
 * Unlike the siblings that always use 1, it keeps the caller's changed value and sets its low bit
 * before deriving the flags.
 */
package app.notifications;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class NotificationGroupCard implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    // For example, a stored changed value of 6 becomes 6 | 1 = 7 before updateChangedFlags runs.
    // The Integer argument of invoke plays no part.
    int flags = ChangedFlags.updateChangedFlags(this.changed | 1);
    NotificationSettingsScreenKt.NotificationSection(enabled, group, headerContent, trailingContent, modifier, composer, flags);
    return Unit.INSTANCE;
  }

  public final boolean enabled;
  public final NotificationSettingsViewModel.NotificationGroup group;
  public final Function2 headerContent;
  public final Function2 trailingContent;
  public final androidx.compose.ui.d_2 modifier;
  public final int changed;

  public NotificationGroupCard(boolean enabled, NotificationSettingsViewModel.NotificationGroup group, Function2 headerContent, Function2 trailingContent, androidx.compose.ui.d_2 modifier, int changed) {
    this.enabled = enabled;
    this.group = group;
    this.headerContent = headerContent;
    this.trailingContent = trailingContent;
    this.modifier = modifier;
    this.changed = changed;
  }
}

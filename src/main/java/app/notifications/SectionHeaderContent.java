/*
 * Captures a click action and a modifier, and renders ActionFooter with them when invoked with a
 * Composer. The caller's changed value is kept and its low bit set before the flags are derived,
 * so a stored 4 is passed on as 5. The Integer argument is only cast.
 */
package app.notifications;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class SectionHeaderContent implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int flags = ChangedFlags.updateChangedFlags(this.changed | 1);
    NotificationSettingsScreenKt.ActionFooter(content, modifier, composer, flags);
    return Unit.INSTANCE;
  }

  public final ClickAction content;
  public final androidx.compose.ui.d_2 modifier;
  public final int changed;

  public SectionHeaderContent(ClickAction content, androidx.compose.ui.d_2 modifier, int changed) {
    this.content = content;
    this.modifier = modifier;
    this.changed = changed;
  }
}

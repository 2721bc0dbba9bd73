/*
 * Keeps the arguments of a SwitchSection call, which takes no UI state, and makes that call again
 * on invoke with the stored flags plus bit 0 passed through ChangedFlags.update. The changed value
 * given to invoke is read and discarded.
 */
package app.account;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class HeaderRenderer implements Function2
{
  public final boolean expanded;
  public final ClickAction onNavigate;
  public final ClickAction onRefresh;
  public final Modifier modifier;
  public final int flags;

  public HeaderRenderer(boolean expanded, ClickAction onNavigate, ClickAction onRefresh,
    Modifier modifier, int flags)
  {
    this.expanded = expanded;
    this.onNavigate = onNavigate;
    this.onRefresh = onRefresh;
    this.modifier = modifier;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    // flags | 1 leaves an odd value unchanged, so 5 stays 5 while 4 becomes 5.
    int changed = ChangedFlags.update(flags | 1);
    SettingsScreenKt.SwitchSection(expanded, onNavigate, onRefresh, modifier, composer, changed);
    return Unit.INSTANCE;
  }
}

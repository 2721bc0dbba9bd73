/*
 * Stores the arguments of a LinkSection call and makes that call again when invoked with a
 * composer. It keeps the caller's flags, and invoke forwards ChangedFlags.update(flags | 1),
 * ignoring the changed value passed to it.
 */
package app.account;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class BannerRenderer implements Function2
{
  public final boolean expanded;
  public final AccountSettingsViewModel.UiState uiState;
  public final ClickAction onNavigate;
  public final ClickAction onRefresh;
  public final Modifier modifier;
  public final int flags;

  public BannerRenderer(boolean expanded, AccountSettingsViewModel.UiState uiState, ClickAction onNavigate,
    ClickAction onRefresh, Modifier modifier, int flags)
  {
    this.expanded = expanded;
    this.uiState = uiState;
    this.onNavigate = onNavigate;
    this.onRefresh = onRefresh;
    this.modifier = modifier;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    // Setting bit 0 keeps the other stored bits: flags 6 becomes 7, and flags 7 stays 7.
    int changed = ChangedFlags.update(flags | 1);
    SettingsScreenKt.LinkSection(expanded, uiState, onNavigate, onRefresh, modifier, composer, changed);
    return Unit.INSTANCE;
  }
}

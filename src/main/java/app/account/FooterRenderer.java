/*
 * Keeps the arguments of a CountSection call and makes that call again on invoke. It ignores the
 * changed value it receives and passes ChangedFlags.update(flags | 1) with the stored flags
 * instead.
 */
package app.account;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class FooterRenderer implements Function2
{
  public final boolean expanded;
  public final AccountSettingsViewModel.UiState uiState;
  /**
   * The three callbacks share a type, so their order must match the CountSection parameters.
   */
  public final ClickAction onBack;
  public final ClickAction onNavigate;
  public final ClickAction onRefresh;
  public final Modifier modifier;
  public final int flags;

  public FooterRenderer(boolean expanded, AccountSettingsViewModel.UiState uiState, ClickAction onBack,
    ClickAction onNavigate, ClickAction onRefresh, Modifier modifier, int flags)
  {
    this.expanded = expanded;
    this.uiState = uiState;
    this.onBack = onBack;
    this.onNavigate = onNavigate;
    this.onRefresh = onRefresh;
    this.modifier = modifier;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    // Bit 0 is forced on; stored flags 0 become 1, and 4 become 5.
    int changed = ChangedFlags.update(flags | 1);
    SettingsScreenKt.CountSection(expanded, uiState, onBack, onNavigate, onRefresh, modifier, composer, changed);
    return Unit.INSTANCE;
  }
}

/*
 * Holds the arguments of one AccountSettings call so the same call can be made again with whatever
 * composer invoke receives. invoke ignores the changed value it is given and always passes
 * ChangedFlags.update(1).
 */
package app.account;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ActionsRenderer implements Function2
{
  public final boolean expanded;
  public final AccountSettingsViewModel.UiState uiState;
  /**
   * The seven callbacks share one type, so their order must match the AccountSettings parameters;
   * a swap would still compile.
   */
  public final ClickAction onBack;
  public final ClickAction onNavigate;
  public final ClickAction onRefresh;
  public final ClickAction onSelect;
  public final ClickAction onClose;
  public final ClickAction onDelete;
  public final ClickAction onEdit;
  public final Modifier modifier;

  /**
   * The final int argument is accepted but not stored.
   */
  public ActionsRenderer(boolean expanded, AccountSettingsViewModel.UiState uiState, ClickAction onBack,
    ClickAction onNavigate, ClickAction onRefresh, ClickAction onSelect, ClickAction onClose, ClickAction onDelete,
    ClickAction onEdit, Modifier modifier, int i)
  {
    this.expanded = expanded;
    this.uiState = uiState;
    this.onBack = onBack;
    this.onNavigate = onNavigate;
    this.onRefresh = onRefresh;
    this.onSelect = onSelect;
    this.onClose = onClose;
    this.onDelete = onDelete;
    this.onEdit = onEdit;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    int changed = ChangedFlags.update(1);
    SettingsScreenKt.AccountSettings(expanded, uiState, onBack, onNavigate, onRefresh, onSelect, onClose, onDelete, onEdit, modifier, composer, changed);
    return Unit.INSTANCE;
  }
}

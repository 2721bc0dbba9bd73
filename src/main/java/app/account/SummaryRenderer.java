/*
 * Stores a LoadingState and ten callbacks and, when invoked, makes the same
 * SettingsPageWithLoadErrors call as AccountScreenContent, with the same argument order. That
 * screen passes 0 as its flags, while this class passes ChangedFlags.update(1).
 */
package app.account;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import loading.LoadingState;

import androidx.compose.runtime.Composer;

public final class SummaryRenderer implements Function2
{
  /**
   * Captured once, so invoking later still passes this state, not a newer emission.
   */
  public final LoadingState state;
  public final ClickAction onBack;
  public final ClickAction onNavigate;
  public final ClickAction onRefresh;
  public final ClickAction onSelect;
  public final ClickAction onClose;
  public final ClickAction onDelete;
  public final ClickAction onEdit;
  public final ClickAction onShare;
  public final ClickAction onCopy;
  public final ClickAction onHelp;

  /**
   * The trailing flags argument is dropped.
   */
  public SummaryRenderer(LoadingState state, ClickAction onBack, ClickAction onNavigate, ClickAction onRefresh,
    ClickAction onSelect, ClickAction onClose, ClickAction onDelete, ClickAction onEdit, ClickAction onShare,
    ClickAction onCopy, ClickAction onHelp, int flags)
  {
    this.state = state;
    this.onBack = onBack;
    this.onNavigate = onNavigate;
    this.onRefresh = onRefresh;
    this.onSelect = onSelect;
    this.onClose = onClose;
    this.onDelete = onDelete;
    this.onEdit = onEdit;
    this.onShare = onShare;
    this.onCopy = onCopy;
    this.onHelp = onHelp;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Number) changedArg).intValue();
    int changed = ChangedFlags.update(1);
    SettingsScreenKt.SettingsPageWithLoadErrors(state, onBack, onNavigate, onRefresh, onSelect, onClose, onDelete, onEdit, onShare, onCopy, onHelp, composer, changed);
    return Unit.INSTANCE;
  }
}

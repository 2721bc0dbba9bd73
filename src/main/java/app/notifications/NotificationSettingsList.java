/*
 * Captures every argument SettingsContent needs, namely the loading state, the enabled flag and
 * six callbacks, and calls it when invoked with a Composer. The Integer argument is only cast, so
 * the flags always derive from 1.
 */
package app.notifications;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import loading.LoadingState;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class NotificationSettingsList implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int flags = ChangedFlags.updateChangedFlags(1);
    // The parameters of SettingsContent are positional. Swapping two ClickAction or two Function2
    // arguments here would still compile but would route each callback to the other's parameter.
    NotificationSettingsScreenKt.SettingsContent(state, enabled, onDismiss, onRefresh, onRetry, onEmailToggle, onPushToggle, onUpdate, composer, flags);
    return Unit.INSTANCE;
  }

  public final LoadingState state;
  public final boolean enabled;
  public final ClickAction onDismiss;
  public final ClickAction onRefresh;
  public final ClickAction onRetry;
  public final Function2 onEmailToggle;
  public final Function2 onPushToggle;
  public final ClickAction onUpdate;

  public NotificationSettingsList(LoadingState state, boolean enabled, ClickAction onDismiss, ClickAction onRefresh, ClickAction onRetry, Function2 onEmailToggle, Function2 onPushToggle, ClickAction onUpdate, int changed) {
    this.state = state;
    this.enabled = enabled;
    this.onDismiss = onDismiss;
    this.onRefresh = onRefresh;
    this.onRetry = onRetry;
    this.onEmailToggle = onEmailToggle;
    this.onPushToggle = onPushToggle;
    this.onUpdate = onUpdate;
  }
}

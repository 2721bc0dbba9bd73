/*
 * Captures a navigator and a view model, and calls NotificationSettingsScreen with them when
 * invoked with a Composer and an Integer. The Integer is cast but ignored, so the flags passed on
 * are always those derived from 1.
 */
package app.notifications;

import app.install.ChangedFlags;
import app.navigation.Navigator;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class NavigationContent implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int flags = ChangedFlags.updateChangedFlags(1);
    NotificationSettingsScreenKt.NotificationSettingsScreen(navigator, viewModel, composer, flags);
    return Unit.INSTANCE;
  }

  /**
   * Both fields are handed over unchanged on every invocation, so each run reuses the same
   * instances.
   */
  public final Navigator navigator;
  public final NotificationSettingsViewModel viewModel;

  public NavigationContent(Navigator navigator, NotificationSettingsViewModel viewModel, int changed) {
    this.navigator = navigator;
    this.viewModel = viewModel;
  }
}

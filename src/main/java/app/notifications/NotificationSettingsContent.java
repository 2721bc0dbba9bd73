/*
 * Composes the notification settings screen. It reads the view model's loading and enabled state,
 * installs a back handler, wraps navigator and view model methods as remembered callbacks, and
 * passes them all to SettingsContent. Each callback is rebuilt only when its receiver changes or
 * its slot is still empty, so later compositions reuse the same objects. After SettingsContent
 * returns, the screen-load tracer from the composition locals is told the screen has loaded.
 */
package app.notifications;

import app.install.InteractionStateKt;
import app.navigation.Navigator;
import app.ui.components.NavButtonsKt;
import app.ui.extensions.CompositionLocals;

import app.telemetry.ScreenLoadTracer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import loading.LoadingState;

import reflection.FunctionBase;

import runtime.ButtonStateKey;
import androidx.compose.runtime.Composer;

public final class NotificationSettingsContent implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int intValue = ((Integer) changedArg).intValue();
    // The composer receives the low bit and whether the low two bits differ from 2. When it
    // declines, skipToGroupEnd keeps the earlier output and the body is skipped. For example, a
    // changed value of 2 passes 0 and false, and 3 passes 1 and true.
    if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    NotificationSettingsViewModel viewModel = this.viewModel;
    // Both states are collected on every composition that runs the body. Their current values are
    // read later with getValue.
    ButtonStateKey groupsState = InteractionStateKt.collectAsState(viewModel.loadingState, composer);
    ButtonStateKey enabledFlag = InteractionStateKt.collectAsState(viewModel.enabledState, composer);
    // The screen name from the composition locals labels the back handler.
    String screenName = (String) composer.consume(CompositionLocals.LocalScreenName);
    Navigator navigator = this.navigator;
    boolean navigatorChanged = composer.changed(navigator);
    // Each rememberedValue call reads the next slot in order, so these remember blocks must run in
    // the same sequence on every composition. Skipping or reordering one would hand its slot to
    // another callback.
    Object backAction = composer.rememberedValue();
    Composer.Companion.EmptyComposerSlot emptyComposerSlot = Composer.Companion.Empty;
    if (navigatorChanged || backAction == emptyComposerSlot) {
      // Wraps navigator.popBackStack as a no-argument callback for the back handler.
      backAction = new RetryCallback(0, navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
      composer.updateRememberedValue(backAction);
    }
    NavButtonsKt.BackHandler(screenName, false, (ClickAction) backAction, composer, 0);
    LoadingState loadingState = (LoadingState) groupsState.getValue();
    boolean booleanValue = ((Boolean) enabledFlag.getValue()).booleanValue();
    boolean upChanged = composer.changed(navigator);
    Object upAction = composer.rememberedValue();
    if (upChanged || upAction == emptyComposerSlot) {
      upAction = new RefreshCallback(0, navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
      composer.updateRememberedValue(upAction);
    }
    ClickAction onBack = (ClickAction) upAction;
    // changedInstance checks whether the view model instance differs from the previous one. A new
    // instance therefore rebuilds every view model callback below, and each of them rechecks
    // separately.
    boolean dismissChanged = composer.changedInstance(viewModel);
    Object dismissAction = composer.rememberedValue();
    if (dismissChanged || dismissAction == emptyComposerSlot) {
      dismissAction = new ClearErrorCallback(0, viewModel, NotificationSettingsViewModel.class, "dismissUpdateFailed", "dismissUpdateFailed()V", 0);
      composer.updateRememberedValue(dismissAction);
    }
    ClickAction onDismiss = (ClickAction) ((FunctionBase) dismissAction);
    boolean refreshChanged = composer.changedInstance(viewModel);
    Object refreshAction = composer.rememberedValue();
    if (refreshChanged || refreshAction == emptyComposerSlot) {
      refreshAction = new ClearCallback(0, viewModel, NotificationSettingsViewModel.class, "refreshNotificationGroups", "refreshNotificationGroups()V", 0);
      composer.updateRememberedValue(refreshAction);
    }
    ClickAction onRefresh = (ClickAction) ((FunctionBase) refreshAction);
    boolean pushChanged = composer.changedInstance(viewModel);
    Object pushToggle = composer.rememberedValue();
    if (pushChanged || pushToggle == emptyComposerSlot) {
      // The leading 2 is the callback's argument count: the preference and the new boolean, which
      // are forwarded to updatePushNotificationsEnabled.
      pushToggle = new PushToggleListener(2, viewModel, NotificationSettingsViewModel.class, "updatePushNotificationsEnabled", "updatePushNotificationsEnabled(Lorg/jalmeza/android/ui/settings/notifications/NotificationSettingsViewModel$NotificationPreference;Z)V", 0);
      composer.updateRememberedValue(pushToggle);
    }
    Function2 onPushToggle = (Function2) ((FunctionBase) pushToggle);
    boolean emailChanged = composer.changedInstance(viewModel);
    Object emailToggle = composer.rememberedValue();
    if (emailChanged || emailToggle == emptyComposerSlot) {
      emailToggle = new EmailPreferenceToggle(2, viewModel, NotificationSettingsViewModel.class, "updateEmailNotificationsEnabled", "updateEmailNotificationsEnabled(Lorg/jalmeza/android/ui/settings/notifications/NotificationSettingsViewModel$NotificationPreference;Z)V", 0);
      composer.updateRememberedValue(emailToggle);
    }
    Function2 onEmailToggle = (Function2) ((FunctionBase) emailToggle);
    boolean retryChanged = composer.changedInstance(viewModel);
    Object retryAction = composer.rememberedValue();
    if (retryChanged || retryAction == emptyComposerSlot) {
      // A second wrapper around refreshNotificationGroups, kept in its own slot separate from
      // onRefresh.
      retryAction = new RefreshPreferencesAction(0, viewModel, NotificationSettingsViewModel.class, "refreshNotificationGroups", "refreshNotificationGroups()V", 0);
      composer.updateRememberedValue(retryAction);
    }
    // Arguments are positional, in SettingsContent's order: retry (onRefresh), dismiss, refresh, push toggle, email toggle, back (onNavigateUp).
    NotificationSettingsScreenKt.SettingsContent(loadingState, booleanValue, (ClickAction) ((FunctionBase) retryAction), onDismiss, onRefresh, onPushToggle, onEmailToggle, onBack, composer, 0);
    ((ScreenLoadTracer) composer.consume(CompositionLocals.LocalScreenLoadTracer)).onLoaded();
    return Unit.INSTANCE;
  }

  public final NotificationSettingsViewModel viewModel;
  public final Navigator navigator;

  public NotificationSettingsContent(NotificationSettingsViewModel viewModel, Navigator navigator) {
    this.viewModel = viewModel;
    this.navigator = navigator;
  }
}

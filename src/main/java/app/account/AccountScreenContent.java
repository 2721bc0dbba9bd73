/*
 * Draws the account settings screen as a composable body: when the composer does not skip, it
 * collects the view model's summary flow as state and registers a back handler. It then remembers
 * ten more click callbacks and passes them, with the current LoadingState, to
 * SettingsPageWithLoadErrors. Nine callbacks wrap the navigator and are keyed on it; the last two
 * wrap the view model and are keyed on its instance. Remembered values are read by position, so
 * the sequence of changed and rememberedValue calls must be the same on every composition.
 */
package app.account;

import app.install.InteractionStateKt;

import app.lesson.DismissLambda;

import app.navigation.Navigator;

import app.ui.components.NavButtonsKt;

import app.ui.extensions.CompositionLocals;

import feedback.Haptics;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import loading.LoadingState;

import reflection.FunctionBase;

import runtime.ButtonStateKey;
import androidx.compose.runtime.Composer;

/**
 * The composer and changed flags arrive as untyped Function2 arguments and are cast on entry to
 * invoke.
 */
public final class AccountScreenContent implements Function2
{
  /**
   * Owner of the summary flow and of the refresh method named by the last two callbacks; it is
   * compared with changedInstance, so only a different instance rebuilds them.
   */
  public final AccountSettingsViewModel viewModel;
  /**
   * Captured by the first nine remembered callbacks; it is compared with changed, so a different
   * navigator rebuilds all nine.
   */
  public final Navigator navigator;

  public AccountScreenContent(AccountSettingsViewModel viewModel, Navigator navigator) {
    this.viewModel = viewModel;
    this.navigator = navigator;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int changed = (Integer) changedArg;
    // The two arguments come from the low bits of changed: for changed 2 they are 0 and false, for
    // changed 3 they are 1 and true; when shouldExecute returns false only skipToGroupEnd runs.
    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
      // Until the flow emits, the state holds LoadingState.Loading, so the first composition
      // passes Loading on.
      ButtonStateKey summaryState = InteractionStateKt.collectAsState(viewModel.summary, LoadingState.Loading.instance, null, composer, 48, 2);
      String screenName = (String) composer.consume(CompositionLocals.LocalScreenName);

      // Each callback is remembered and only rebuilt when its captured object changes.
      boolean invalid = composer.changed(navigator);
      // On the first composition rememberedValue returns Composer.Companion.EMPTY, so each
      // callback is created at least once.
      Object cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        // Built from the navigator plus the popBackStack name and signature; this instance goes
        // only to the back handler.
        cached = new NavigateUpAction(0, navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
        composer.updateRememberedValue(cached);
      }

      NavButtonsKt.BackHandler(screenName, false, (ClickAction) cached, composer, 0);

      // Reading the state value here makes this body depend on it, so a new summary emission
      // recomposes it.
      LoadingState summary = (LoadingState) summaryState.getValue();

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        // A second, separate popBackStack callback in its own remembered slot, passed on as
        // onBack.
        cached = new NavigateBackAction(0, navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
        composer.updateRememberedValue(cached);
      }
      ClickAction onBack = (ClickAction) cached;

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        // DeferredCall with kind 0 opens the name settings destination, whatever the variable name
        // suggests.
        cached = new DeferredCall(navigator, 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onNavigate = (ClickAction) cached;

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        // DeferredStringCall with kind 0 opens the age settings destination.
        cached = new DeferredStringCall(navigator, 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onRefresh = (ClickAction) cached;

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        // DeferredBrazeCall with kind 0 opens the email settings destination.
        cached = new DeferredBrazeCall(navigator, 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onSelect = (ClickAction) cached;

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        cached = new DeferredNavigateCall(navigator, 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onClose = (ClickAction) cached;

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        cached = new DeferredStateCall(navigator, 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onDelete = (ClickAction) cached;

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        // DismissLambda is built with kind 1, unlike the kind-0 callbacks around it.
        cached = new DismissLambda(navigator, 1);
        composer.updateRememberedValue(cached);
      }
      ClickAction onEdit = (ClickAction) cached;

      invalid = composer.changed(navigator);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        cached = new DeferredCloseCall(navigator, 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onShare = (ClickAction) cached;

      invalid = composer.changedInstance(viewModel);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        // This and the next callback are distinct remembered instances, both built from the view
        // model and the refreshAccountSummary name and signature.
        cached = new ReloadAction(0, viewModel, AccountSettingsViewModel.class, "refreshAccountSummary", "refreshAccountSummary()V", 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onCopy = (ClickAction) ((FunctionBase) cached);

      invalid = composer.changedInstance(viewModel);
      cached = composer.rememberedValue();
      if (invalid || cached == Composer.Companion.EMPTY) {
        cached = new RetryLoadAction(0, viewModel, AccountSettingsViewModel.class, "refreshAccountSummary", "refreshAccountSummary()V", 0);
        composer.updateRememberedValue(cached);
      }
      ClickAction onHelp = (ClickAction) ((FunctionBase) cached);

      // All ten callbacks share the ClickAction type, so swapping two arguments still compiles but
      // rewires the buttons; keep this order matched to the callee.
      SettingsScreenKt.SettingsPageWithLoadErrors(summary, onBack, onNavigate, onRefresh, onSelect, onClose, onDelete, onEdit, onShare, onCopy, onHelp, composer, 0);

      ((Haptics) composer.consume(CompositionLocals.LocalScreenLoadTracer)).perform();
    } else {
      // When skipped, the earlier output of this group is kept and no callback is rebuilt.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}

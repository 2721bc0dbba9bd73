/*
 * Composes the account deactivation confirmation content as a Compose lambda that takes a Composer
 * and change flags. On a composing pass it reads the Android context and screen name from
 * composition locals, and turns the view model's deactivation and button states into Compose
 * state. It registers a back handler that pops the navigator's back stack, then hands both loading
 * states and seven remembered callbacks to ConfirmationDialog. The remembered blocks must run in
 * the same order on every pass, because Compose pairs remembered values with their call position.
 */
package app.account.screen;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.alerts.AlertDismissAction;
import app.braze.dispatch.BrazeContextAction;
import app.haptics.Haptics;
import app.install.InteractionStateKt;
import app.navigation.Navigator;
import loading.LoadingState;
import app.ui.components.NavButtonsKt;
import app.ui.extensions.CompositionLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountScreenContent implements Function2 {
    /**
     * Source of both observed states and the target of the refresh callbacks and the state-based
     * callback.
     */
    public final AccountViewModel viewModel;
    public final Navigator navigator;

    public AccountScreenContent(AccountViewModel accountViewModel, Navigator navigator) {
        this.viewModel = accountViewModel;
        this.navigator = navigator;
    }

    /**
     * Returns Unit after either composing the whole screen or skipping the group. The low two bits
     * of i decide which.
     */
    private Unit invoke(Composer composer, int i) {
        // The condition passed in is (i & 3) != 2, so i = 2 gives false and i = 3 gives true. When
        // the call returns false, the else branch skips the group instead of composing.
        if (composer.A(i & 1, (i & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Read further down through getValue. The MutableState is also captured by the
            // SettingsViewModel callback, which is why its identity is part of that callback's
            // rebuild check.
            MutableState collectAsState = InteractionStateKt.collectAsState(this.viewModel.deactivationState, composer);
            State collectAsState2 = InteractionStateKt.collectAsState(this.viewModel.buttonState, composer);
            String str = (String) composer.consume(CompositionLocals.LocalScreenName);
            // Each callback is remembered and only rebuilt when what it captures changes.
            boolean navigatorChanged = composer.J(this.navigator);
            Object rememberedValue = composer.rememberedValue();
            if (navigatorChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // Bound reference to Navigator.popBackStack for the back handler. The same target
                // is wrapped again below for the dialog's first click action.
                rememberedValue = new CallbackReferenceOne(0, this.navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(rememberedValue);
            }
            // A back press on the screen named by str pops the navigator's back stack through the
            // remembered reference.
            NavButtonsKt.BackHandler(str, false, (Function0) rememberedValue, composer, 0);
            LoadingState loadingState = (LoadingState) collectAsState.getValue();
            LoadingState loadingState2 = (LoadingState) collectAsState2.getValue();
            boolean dismissChanged = composer.J(this.navigator);
            Object rememberedValue2 = composer.rememberedValue();
            if (dismissChanged || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new CallbackReferenceTwo(0, this.navigator, Navigator.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 clickAction = (Function0) rememberedValue2;
            // Bitwise | evaluates both composer calls on every pass, whereas || would skip the
            // second call once the first is true.
            boolean changed = composer.J(collectAsState) | composer.k(this.viewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                // Built from the collected deactivation state and the view model, so a new
                // identity for either leads to a rebuild.
                rememberedValue3 = new SettingsViewModel(collectAsState, this.viewModel);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 clickAction2 = (Function0) rememberedValue3;
            boolean contextChanged = composer.k(context);
            Object rememberedValue4 = composer.rememberedValue();
            if (contextChanged || rememberedValue4 == Composer.Companion.getEmpty()) {
                // Depends only on the context, so the navigator and the view model play no part in
                // when it is rebuilt.
                rememberedValue4 = new BrazeContextAction(context, 2);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 clickAction3 = (Function0) rememberedValue4;
            boolean resetChanged = composer.J(this.navigator);
            Object rememberedValue5 = composer.rememberedValue();
            if (resetChanged || rememberedValue5 == Composer.Companion.getEmpty()) {
                // Variant 0 of StringActionWrapper, which navigates to a fixed web-screen route
                // built by WebScreenDestination.
                rememberedValue5 = new StringActionWrapper(this.navigator, 0);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0 clickAction4 = (Function0) rememberedValue5;
            AccountViewModel accountViewModel = this.viewModel;
            Navigator navigator = this.navigator;
            boolean alertChanged = composer.J(navigator);
            Object rememberedValue6 = composer.rememberedValue();
            if (alertChanged || rememberedValue6 == Composer.Companion.getEmpty()) {
                rememberedValue6 = new AlertDismissAction(navigator, 1);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function0 clickAction5 = (Function0) rememberedValue6;
            boolean changed2 = composer.k(this.viewModel);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed2 || rememberedValue7 == Composer.Companion.getEmpty()) {
                // This callback and the next one both wrap AccountViewModel.refreshData, each in
                // its own remembered slot, because ConfirmationDialog takes them as separate
                // parameters.
                rememberedValue7 = new DismissReferenceOne(0, accountViewModel, AccountViewModel.class, "refreshData", "refreshData()V", 0);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function0 clickAction6 = (Function0) rememberedValue7;
            boolean changed3 = composer.k(this.viewModel);
            Object rememberedValue8 = composer.rememberedValue();
            if (changed3 || rememberedValue8 == Composer.Companion.getEmpty()) {
                rememberedValue8 = new DismissReferenceTwo(0, accountViewModel, AccountViewModel.class, "refreshData", "refreshData()V", 0);
                composer.updateRememberedValue(rememberedValue8);
            }
            // Arguments are positional: the two loading states come first, then the back,
            // state-based, context, web-route, dismiss and two refresh actions. Swapping two
            // Function0 values still compiles but rewires the buttons.
            DeactivationScreenKt.ConfirmationDialog(loadingState, loadingState2, clickAction, clickAction2, clickAction3, clickAction4, clickAction5, clickAction6, (Function0) rememberedValue8, composer, 0);
            ((Haptics) composer.consume(CompositionLocals.LocalScreenLoadTracer)).perform();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Function2 bridge. A non-Composer first argument or a non-Number second argument throws
        // ClassCastException.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}

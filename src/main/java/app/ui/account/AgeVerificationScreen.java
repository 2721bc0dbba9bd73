/*
 * Builds the age settings screen for one composition pass. It collects three view-model streams
 * (age data, update state and user id) and wires the navigator's popBackStack to BackHandler. It
 * then hands two loading states and five callbacks to SettingsPageComposables.LoadErrorsPage. Each
 * callback is built once and read back on later passes. It is rebuilt only when the J or k check
 * on its inputs returns true or when f() yields the empty marker i_2.a_2.a. After the page, the
 * screen-load tracer taken from the composition locals is performed.
 */
package app.ui.account;

import D7.M0_2;

import app.feedback.Haptics;

import loading.LoadingState;

import app.ui.components.EffectComposables;

import app.ui.extensions.CompositionLocals;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import e0.i0_2;
import e0.i_2;
import e0.l1_2;

import kotlin.Unit;

// Age settings screen content: back handling, state collection and the load-errors page.
public final class AgeVerificationScreen implements eb.p_2 {

    public final AgeSettingsViewModel viewModel;
    public final fa.g_2 navigator;

    public AgeVerificationScreen(AgeSettingsViewModel viewModel,
                                  fa.g_2 navigator) {
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // The low bits of changed decide whether the body runs. For changed = 2, (2 & 3) == 2, so
        // A gets false as its second argument. For changed = 3 it gets true.
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            AgeSettingsViewModel vm = viewModel;

            l1_2 loadState = M0_2.c(vm.getAgeData(), composer);
            l1_2 ageVerifyState = M0_2.c(vm.getUpdateState(), composer);
            i0_2 userAge = M0_2.c(vm.getUserId(), composer);
            Context context =
                    (Context) composer.u(AndroidCompositionLocals_androidKt.b_5);
            String screenName = (String) composer.u(CompositionLocals.LocalScreenName);

            // The same rule holds for all five callbacks. A new object is created and passed to C
            // when the check returns true or f() gives back the empty marker. Otherwise the object
            // f() returned is used as is.
            boolean navInvalidated = composer.J(navigator);
            Object navCallback = composer.f();
            Object emptySlot = i_2.a_2.a;

            if (navInvalidated || navCallback == emptySlot) {
                navCallback = new NavigatorEventRef(
                        0, navigator, fa.g_2.class, "popBackStack", "popBackStack()Z", 8);
                composer.C(navCallback);
            }

            // This popBackStack reference goes only to BackHandler; a second, separately built
            // reference below is passed to the page.
            EffectComposables.BackHandler(screenName, false,
                    (eb.a_2) navCallback, composer, 0);

            LoadingState verificationLoad = (LoadingState) loadState.getValue();
            LoadingState verifyLoad = (LoadingState) ageVerifyState.getValue();

            boolean navDep2 = composer.J(navigator);
            Object navCallback2 = composer.f();
            if (navDep2 || navCallback2 == emptySlot) {
                navCallback2 = new NavigatorRetryRef(
                        0, navigator, fa.g_2.class, "popBackStack", "popBackStack()Z", 8);
                composer.C(navCallback2);
            }
            eb.a_2 backAction2 = (eb.a_2) navCallback2;

            boolean vmDep1 = composer.k(vm);
            Object vmCallback1 = composer.f();
            if (vmDep1 || vmCallback1 == emptySlot) {
                vmCallback1 = new ViewModelActionRef(
                        0, vm, AgeSettingsViewModel.class, "refreshAgeData", "refreshAgeData()V", 0);
                composer.C(vmCallback1);
            }
            eb.a_2 refreshAction = (eb.a_2)
                    (kb.e_2) vmCallback1;

            // The non-short-circuit | runs both J and k on every pass, even when the first already
            // returns true.
            boolean ageDep = composer.J(loadState) | composer.k(vm);
            Object ageCallback = composer.f();
            if (ageDep || ageCallback == emptySlot) {
                // StateSyncAction receives the loadState holder itself, not the LoadingState read
                // from it above.
                ageCallback = new StateSyncAction(0, loadState, vm);
                composer.C(ageCallback);
            }

            boolean ctxDep = composer.k(context) | composer.J(userAge);
            Object ctxCallback = composer.f();
            if (ctxDep || ctxCallback == emptySlot) {
                // ShowMessageAction gets the Android Context from the composition locals and the
                // holder collected from getUserId.
                ctxCallback = new ShowMessageAction(context, userAge);
                composer.C(ctxCallback);
            }

            boolean vmDep2 = composer.k(vm);
            Object vmCallback2 = composer.f();
            if (vmDep2 || vmCallback2 == emptySlot) {
                // Bound to refreshAgeData just like refreshAction, yet built and kept as a
                // separate object.
                vmCallback2 = new ViewModelDismissRef(
                        0, vm, AgeSettingsViewModel.class, "refreshAgeData", "refreshAgeData()V", 0);
                composer.C(vmCallback2);
            }

            // The two states and five callbacks are passed in the same order that StateLambda uses
            // when it calls this page again.
            SettingsPageComposables.INSTANCE.LoadErrorsPage(
                    verificationLoad,
                    verifyLoad,
                    backAction2,
                    refreshAction,
                    (eb.a_2) ageCallback,
                    (eb.a_2) ctxCallback,
                    (eb.a_2)
                            (kb.e_2) vmCallback2,
                    composer,
                    0);

            ((Haptics) composer.u(CompositionLocals.LocalScreenLoadTracer)).perform();
        } else {
            // When A returns false, no stream is collected and no callback is built.
            composer.v();
        }
        return Unit.a;
    }
}

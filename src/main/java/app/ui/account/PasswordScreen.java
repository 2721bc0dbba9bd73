/*
 * One class serves two composable bodies, chosen by kind: the age constructor sets 0 and the
 * password constructor sets 1. Kind 0 calls SettingsPage again with the navigator and the view
 * model cast back to AgeSettingsViewModel. Kind 1 builds the password settings screen in the same
 * shape as the age screen. It collects passwordState and passwordDataState, wires popBackStack to
 * BackHandler and to the page, and builds refresh, submit and dismiss callbacks. It then passes
 * everything to AccountScreens.AccountScreen and performs the screen-load tracer.
 */
package app.ui.account;

import D7.E0_2;
import D7.M0_2;

import app.account.ui.AccountScreens;
import app.account.ui.DismissFunctionRef;
import app.account.ui.DismissFunctionRefB;
import app.account.ui.PasswordSettingsViewModel;
import app.account.ui.PasswordSubmitAction;
import app.account.ui.RefreshFunctionRef;
import app.account.ui.RefreshFunctionRefB;

import app.feedback.Haptics;

import loading.LoadingState;

import app.ui.components.EffectComposables;

import app.ui.extensions.CompositionLocals;

import androidx.lifecycle.O_2;

import e0.i0_2;
import e0.i_2;
import e0.l1_2;

import kotlin.Unit;

/*
 * Shared composable lambda; kind selects the target:
 *   0: SettingsPageComposables.SettingsPage restart
 *   1: password settings screen content
 */
public final class PasswordScreen implements eb.p_2 {
    /**
     * Set only by the constructors, to 0 or 1; every value other than 0 takes the default branch.
     */
    public final int kind;

    /**
     * Typed as O_2 so it can hold either view model; each branch casts it back to the type stored
     * by the constructor that set kind.
     */
    public final O_2 viewModel;
    public final fa.g_2 navigator;

    public PasswordScreen(fa.g_2 navigator, AgeSettingsViewModel viewModel, int mode) {
        this.kind = 0;
        this.navigator = navigator;
        this.viewModel = viewModel;
    }

    public PasswordScreen(PasswordSettingsViewModel viewModel, fa.g_2 navigator) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                i_2 composer = (i_2) a;
                ((Integer) b).intValue();
                // E0_2.b receives the constant 1; the incoming int is unboxed only as part of the
                // Integer cast.
                SettingsPageComposables.SettingsPage(this.navigator, (AgeSettingsViewModel) this.viewModel,
                        composer, E0_2.b(1));
                return Unit.a;
            }
            default: {
                i_2 composer = (i_2) a;
                int changed = ((Integer) b).intValue();
                // For changed = 2, (2 & 3) == 2 gives A false as its second argument; changed = 3
                // gives true.
                if (composer.A(changed & 1, (changed & 3) != 2)) {
                    PasswordSettingsViewModel vm = (PasswordSettingsViewModel) this.viewModel;

                    i0_2 passwordScreen = M0_2.c(vm.passwordState, composer);
                    l1_2 passwordDataState = M0_2.c(vm.passwordDataState, composer);
                    String passwordScreenState = (String) composer.u(CompositionLocals.LocalScreenName);

                    // Each reference below is built anew only when its J or k check returns true
                    // or f() yields the empty marker i_2.a_2.a. Otherwise the object f() returned
                    // is used.
                    boolean navInvalidated = composer.J(this.navigator);
                    Object navRef = composer.f();
                    Object emptySlot = i_2.a_2.a;

                    if (navInvalidated || navRef == emptySlot) {
                        navRef = new RefreshFunctionRef(
                                0, this.navigator, fa.g_2.class, "popBackStack", "popBackStack()Z", 8);
                        composer.C(navRef);
                    }

                    EffectComposables.BackHandler(passwordScreenState, false,
                            (eb.a_2) navRef, composer, 0);

                    LoadingState verificationLoad = (LoadingState) passwordScreen.getValue();
                    LoadingState verifyLoad = (LoadingState) passwordDataState.getValue();

                    boolean navDep2 = composer.J(this.navigator);
                    Object backRef = composer.f();
                    if (navDep2 || backRef == emptySlot) {
                        // This popBackStack reference is separate from the one given to
                        // BackHandler; it goes to AccountScreen as its third argument.
                        backRef = new RefreshFunctionRefB(
                                0, this.navigator, fa.g_2.class, "popBackStack", "popBackStack()Z", 8);
                        composer.C(backRef);
                    }
                    eb.a_2 backAction2 = (eb.a_2) backRef;

                    boolean vmDep1 = composer.k(vm);
                    Object retryRef = composer.f();
                    if (vmDep1 || retryRef == emptySlot) {
                        retryRef = new DismissFunctionRef(
                                0, vm, PasswordSettingsViewModel.class, "refreshPasswordData", "refreshPasswordData()V", 0);
                        composer.C(retryRef);
                    }
                    eb.a_2 refreshAction = (eb.a_2)
                            (kb.e_2) retryRef;

                    // The non-short-circuit | evaluates both J and k on every pass.
                    boolean vmDep2 = composer.J(passwordScreen) | composer.k(vm);
                    Object submitRef = composer.f();
                    if (vmDep2 || submitRef == emptySlot) {
                        // PasswordSubmitAction receives the passwordState holder itself, not the
                        // LoadingState read from it.
                        submitRef = new PasswordSubmitAction(passwordScreen, vm);
                        composer.C(submitRef);
                    }

                    boolean vmDep3 = composer.k(vm);
                    Object dismissRef = composer.f();
                    if (vmDep3 || dismissRef == emptySlot) {
                        // Bound to refreshPasswordData just like refreshAction, yet built and kept
                        // as its own object.
                        dismissRef = new DismissFunctionRefB(
                                0, vm, PasswordSettingsViewModel.class, "refreshPasswordData", "refreshPasswordData()V", 0);
                        composer.C(dismissRef);
                    }

                    AccountScreens.AccountScreen(
                            verificationLoad,
                            verifyLoad,
                            backAction2,
                            refreshAction,
                            (eb.a_2) submitRef,
                            (eb.a_2)
                                    (kb.e_2) dismissRef,
                            composer,
                            0);
                    ((Haptics) composer.u(CompositionLocals.LocalScreenLoadTracer)).perform();
                } else {
                    // When A returns false, no state is collected and no callbacks are built.
                    composer.v();
                }
                return Unit.a;
            }
        }
    }
}

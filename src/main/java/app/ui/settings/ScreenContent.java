/*
 * Holds one of two composable bodies, chosen by kind and cast back from the untyped first and
 * second fields in invoke. Kind 0 passes the view model's nameData and saveStatus through M0_2.c
 * and installs a back handler. It then builds five callbacks, reusing them across invocations
 * unless their inputs change, renders NameSettingsScaffold, and calls onLoaded on the
 * ScreenLoadTracer. Kind 1 renders PaletteTransition with the captured i0_2 and d_2 values.
 */
package app.ui.settings;

import D7.E0_2;
import D7.M0_2;

import androidx.compose.ui.Modifier;

import app.course.ui.PaletteTransitionKt;
import app.ui.components.ActionLambda;
import app.ui.components.NavButtonsKt;
import app.ui.extensions.CompositionLocals;
import app.ui.loading.LoadingState;
import app.telemetry.ScreenLoadTracer;

import e0.i0_2;
import e0.i_2;
import e0.l1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.navigation.g_2;

import kotlin.Unit;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object value, Object secondValue) {
        Unit unit;
        switch (kind) {
            case 0: {
                Object composer = value;
                Object integer = secondValue;
                NameSettingsViewModel nameSettingsViewModel = (NameSettingsViewModel) first;
                g_2 navigator = (g_2) second;
                i_2 composer2 = (i_2) composer;
                Integer integer2 = (Integer) integer;
                // Rendering runs only when composer2.A returns true for the Integer's low bit and
                // for whether its low two bits differ from 2; with 2 that second value is false,
                // with 3 it is true. Otherwise composer2.v() runs instead.
                if (composer2.A(integer2.intValue() & 1, (integer2.intValue() & 3) != 2)) {
                    l1_2 nameData = M0_2.c(nameSettingsViewModel.nameData, composer2);
                    l1_2 saveStatus = M0_2.c(nameSettingsViewModel.saveStatus, composer2);
                    String toolbarTitle = (String) composer2.u(CompositionLocals.LocalScreenName);
                    boolean navigatorChanged = composer2.J(navigator);
                    Object composerObject = composer2.f();
                    // A new RetryAction is built and stored with composer2.C only when
                    // composer2.J(navigator) is true or composer2.f() returns the i_2.a_2.a
                    // marker; otherwise the earlier object is reused as the back handler's
                    // callback.
                    if (navigatorChanged || composerObject == i_2.a_2.a) {
                        composerObject = new RetryAction(navigator);
                        composer2.C(composerObject);
                    }
                    NavButtonsKt.BackHandler(toolbarTitle, false, (Function0) composerObject, composer2, 0);
                    LoadingState pages = (LoadingState) nameData.getValue();
                    LoadingState titles = (LoadingState) saveStatus.getValue();
                    boolean navigatorChanged2 = composer2.J(navigator);
                    Object composerObject2 = composer2.f();
                    // Same reuse rule as the back-handler callback, keyed on the navigator,
                    // producing onPop.
                    if (navigatorChanged2 || composerObject2 == i_2.a_2.a) {
                        composerObject2 = new RetryActionRef(navigator);
                        composer2.C(composerObject2);
                    }
                    Function0 onPop = (Function0) composerObject2;

                    boolean viewModelChanged = composer2.k(nameSettingsViewModel);
                    Object composerObject3 = composer2.f();
                    // Here the rebuild is keyed on composer2.k of the view model instead of the
                    // navigator.
                    if (viewModelChanged || composerObject3 == i_2.a_2.a) {
                        composerObject3 = new ErrorBannerDismiss(nameSettingsViewModel);
                        composer2.C(composerObject3);
                    }
                    Function0 onRefresh = (Function0) composerObject3;

                    boolean nameDataChanged = composer2.J(nameData);
                    boolean viewModelChanged2 = composer2.k(nameSettingsViewModel);
                    Object composerObject4 = composer2.f();
                    // Checks both nameData and the view model, so a change in either rebuilds the
                    // ActionLambda used as onNameClick.
                    if (nameDataChanged || viewModelChanged2 || composerObject4 == i_2.a_2.a) {
                        composerObject4 = new ActionLambda(1, nameData, nameSettingsViewModel);
                        composer2.C(composerObject4);
                    }
                    Function0 onNameClick = (Function0) composerObject4;

                    boolean viewModelChanged3 = composer2.k(nameSettingsViewModel);
                    Object composerObject5 = composer2.f();
                    if (viewModelChanged3 || composerObject5 == i_2.a_2.a) {
                        composerObject5 = new ErrorBannerDismissRef(nameSettingsViewModel);
                        composer2.C(composerObject5);
                    }
                    Function0 onItemClick = (Function0) composerObject5;

                    // pages and titles are the current values unwrapped from nameData and
                    // saveStatus, and the flags are 0.
                    NameSettingsScreenKt.NameSettingsScaffold(
                            pages,
                            titles,
                            onPop,
                            onRefresh,
                            onNameClick,
                            onItemClick,
                            composer2,
                            0
                    );
                    ((ScreenLoadTracer) composer2.u(CompositionLocals.LocalScreenLoadTracer)).onLoaded();
                } else {
                    // Taken when composer2.A returns false; nothing is rendered and onLoaded is
                    // not called.
                    composer2.v();
                }
                unit = Unit.INSTANCE;
                break;
            }
            // Any kind other than 0 lands here; only the second constructor sets kind, to 1.
            default: {
                Object composer = value;
                Object integer = secondValue;
                i0_2 mutableState = (i0_2) first;
                d_2 modifier = (d_2) second;
                i_2 composer2 = (i_2) composer;
                ((Integer) integer).getClass();
                PaletteTransitionKt.PaletteTransition(
                        mutableState,
                        modifier,
                        composer2,
                        E0_2.b(49)
                );
                unit = Unit.INSTANCE;
            }
        }
        return unit;
    }

    /**
     * Selects kind 0; invoke casts first to NameSettingsViewModel and second to g_2.
     */
    public ScreenContent(NameSettingsViewModel viewModel, g_2 navigator) {
        this.kind = 0;
        this.first = viewModel;
        this.second = navigator;
    }

    /**
     * Selects kind 1; invoke casts first to i0_2 and second to d_2.
     */
    public ScreenContent(i0_2 mutableStateValue, d_2 modifierValue, int flags) {
        this.kind = 1;
        this.first = mutableStateValue;
        this.second = modifierValue;
    }
}

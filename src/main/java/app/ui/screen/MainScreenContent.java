/*
 * Composes the subscription settings screen. It collects the view model's user and subscription
 * flows and the experiment keys into state, and shows a top bar titled with the screen name from
 * composition locals. It then hands the subscription LoadingState and six callbacks to
 * SubscriptionScaffold. Each callback comes from $composer.f() and is rebuilt and passed to
 * $composer.C only when one of its keys changes or the value is Composer.a_2.a. After the
 * scaffold, it registers a "Viewed" effect and performs the screen-load tracer.
 */
package app.ui.screen;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.alerts.NavigatorAction;
import app.lambdas.ContextClickAction;
import app.ui.components.NavButtonsKt;
import app.ui.extensions.CompositionLocals;

import D7.M0_2;

import androidx.compose.runtime.Composer;
import e0.L_2;
import e0.i0_2;
import e0.l1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import experiment.ExperimentStore;

import app.navigation.g_2;


import kotlin.Unit;

import pe.Haptics;

import re.LoadingState;

public final class MainScreenContent implements Function2 {
    public final SubscriptionSettingsViewModel viewModel;
    public final g_2 navigator;

    public MainScreenContent(SubscriptionSettingsViewModel viewModel, g_2 navigator) {
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = (Integer) p1;
        // The branch test matches the course directory screen: bit 0 of $changed, plus whether its
        // two low bits differ from 2.
        if ($composer.A($changed & 1, ($changed & 3) != 2)) {
            Context context = (Context) $composer.u(AndroidCompositionLocals_androidKt.b_5);
            SubscriptionSettingsViewModel viewModel = this.viewModel;
            i0_2 userState = M0_2.c(viewModel.user, $composer);
            l1_2 subscriptionState = M0_2.c(viewModel.subscription, $composer);
            ExperimentStore experimentStore = (ExperimentStore) $composer.u(CompositionLocals.LocalExperiments);
            i0_2 experimentsState = M0_2.c(experimentStore.getExperimentKeys(), $composer);
            String screenName = (String) $composer.u(CompositionLocals.LocalScreenName);
            g_2 navigator = this.navigator;
            boolean navigatorChanged = $composer.J(navigator);
            Object topBarBack = $composer.f();
            if (navigatorChanged || topBarBack == Composer.a_2.a) {
                PopBackStackReference popBackStack = new PopBackStackReference(0, navigator, g_2.class, "popBackStack", "popBackStack()Z", 8);
                $composer.C(popBackStack);
                topBarBack = popBackStack;
            }
            // The top bar gets its own pop-back reference, separate from the one built below for
            // the scaffold. Both wrap navigator.popBackStack and are keyed only on navigator.
            NavButtonsKt.TopBar(screenName, false, (Function0) topBarBack, $composer, 0);
            LoadingState loadingState = (LoadingState) subscriptionState.getValue();
            boolean backChanged = $composer.J(navigator);
            Object backCached = $composer.f();
            if (backChanged || backCached == Composer.a_2.a) {
                PopBackStackCallback popBackStackCallback = new PopBackStackCallback(0, navigator, g_2.class, "popBackStack", "popBackStack()Z", 8);
                $composer.C(popBackStackCallback);
                backCached = popBackStackCallback;
            }
            Function0 onBack = (Function0) backCached;
            boolean changed = $composer.k(viewModel);
            Object refreshCached = $composer.f();
            if (changed || refreshCached == Composer.a_2.a) {
                // This DismissAction wraps the view model and ends up as the last scaffold
                // argument, although its variable is named as the refresh callback.
                DismissAction refreshReference = new DismissAction(viewModel);
                $composer.C(refreshReference);
                refreshCached = refreshReference;
            }
            Function0 onRefreshSubscription = (Function0) refreshCached;
            // The support callback is keyed on both the context and the user state, so a change in
            // either rebuilds it. It is passed as the scaffold's third argument.
            changed = $composer.k(context) | $composer.J(userState);
            Object supportCached = $composer.f();
            if (changed || supportCached == Composer.a_2.a) {
                supportCached = new ContextStartAction(context, userState);
                $composer.C(supportCached);
            }
            Function0 onSupport = (Function0) supportCached;
            changed = $composer.J(navigator);
            Object openCached = $composer.f();
            if (changed || openCached == Composer.a_2.a) {
                openCached = new NavigatorAction(navigator, 1);
                $composer.C(openCached);
            }
            Function0 onOpen = (Function0) openCached;
            // The action handler has four keys. The non-short-circuit ors evaluate every check, so
            // a change in any one rebuilds it.
            changed = $composer.k(context) | $composer.J(navigator) | $composer.k(experimentStore) | $composer.J(experimentsState);
            Object actionCached = $composer.f();
            if (changed || actionCached == Composer.a_2.a) {
                actionCached = new SubscriptionActionHandler(context, navigator, experimentStore, experimentsState);
                $composer.C(actionCached);
            }
            Function2 onAction = (Function2) actionCached;
            changed = $composer.k(context);
            Object dismissCached = $composer.f();
            if (changed || dismissCached == Composer.a_2.a) {
                dismissCached = new ContextClickAction(context, 1);
                $composer.C(dismissCached);
            }
            Function0 onDismiss = (Function0) dismissCached;
            // The argument order is back, support, open, action, dismiss, then the DismissAction.
            // This matches SubscriptionRecomposeAction's fields from onBack to onRetry.
            SubscriptionSettingsContent.SubscriptionScaffold(loadingState, onBack, onSupport, onOpen, onAction, onDismiss, (Function0) onRefreshSubscription, $composer, 0);
            changed = $composer.k(viewModel);
            Object viewedEffect = $composer.f();
            if (changed || viewedEffect == Composer.a_2.a) {
                viewedEffect = new SubscriptionViewedTracker(viewModel, null);
                $composer.C(viewedEffect);
            }
            L_2.e($composer, (Function2) viewedEffect, "Viewed");
            ((Haptics) $composer.u(CompositionLocals.LocalScreenLoadTracer)).perform();
        } else {
            $composer.v();
        }
        return Unit.a;
    }
}

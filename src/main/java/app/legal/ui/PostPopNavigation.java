/*
 * Composable body for a closable legal screen. The back gesture and the close control each pop the
 * navigator's back stack, and link taps go through a navigator callback. All three callbacks are
 * remembered and keyed only on the navigator. The screen name from a composition local labels the
 * back handler, and the screen load tracer is notified after the content is emitted.
 */
package app.legal.ui;

import app.navigation.AppNavigator;

import app.ui.components.NavButtonsKt;
import app.ui.extensions.CompositionLocals;

import analytics.extensions.NavigatorCallback;

import functions.Callback0;
import functions.Callback1;
import functions.Callback2;

import app.telemetry.ScreenLoadTracer;

import kotlin.Unit;

import runtime.UiComposer;

public final class PostPopNavigation implements Callback2 {
    public final AppNavigator navController;

    public PostPopNavigation(AppNavigator navigator) {
        this.navController = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        int changed = (Integer)changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            String screenName = (String)composer.consume(CompositionLocals.LocalScreenName);
            AppNavigator navigator = this.navController;
            boolean backChanged = composer.changed(navigator);
            Object onBack = composer.rememberedValue();
            UiComposer.Companion.EmptySlot empty = UiComposer.Companion.Empty;
            if (backChanged || onBack == empty) {
                // Bound reference to popBackStack on this navigator. The descriptor strings name
                // the target method and its boolean-returning signature.
                PopBackStackRef backRef = new PopBackStackRef(0, navigator, AppNavigator.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(backRef);
                onBack = backRef;
            }
            NavButtonsKt.BackHandler(screenName, false, (Callback0)onBack, composer, 0);
            boolean closeChanged = composer.changed(navigator);
            Object onCloseValue = composer.rememberedValue();
            if (closeChanged || onCloseValue == empty) {
                // A separate reference object from the back handler's, kept in its own slot,
                // although it targets the same popBackStack method.
                PopBackStackRef2 closeRef = new PopBackStackRef2(0, navigator, AppNavigator.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(closeRef);
                onCloseValue = closeRef;
            }
            Callback0 onClose = (Callback0)onCloseValue;
            boolean linkChanged = composer.changed(navigator);
            Object onLink = composer.rememberedValue();
            if (linkChanged || onLink == empty) {
                onLink = new NavigatorCallback(navigator, 2);
                composer.updateRememberedValue(onLink);
            }
            // Only the close and link callbacks reach the content; BackHandler above already
            // consumed the back callback.
            LegalComposablesKt.ClosableLegalContent(onClose, (Callback1)onLink, composer, 0);
            ((ScreenLoadTracer)composer.consume(CompositionLocals.LocalScreenLoadTracer)).onLoaded();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

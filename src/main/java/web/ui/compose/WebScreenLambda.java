/*
 * Captures navigator, nav controller, view model and route, and on invoke calls
 * WebScreenKt.WebScreen with them and the given composer, returning Unit.
 */
package web.ui.compose;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import app.navigation.Navigator;

import routing.RouteController;

import androidx.compose.runtime.Composer;

public final class WebScreenLambda implements Function2 {
    public final Navigator navigator;
    public final RouteController navController;
    public final WebViewModel viewModel;
    public final String route;

    public WebScreenLambda(Navigator navigator, RouteController navController, WebViewModel viewModel, String route, int changed) {
        this.navigator = navigator;
        this.navController = navController;
        this.viewModel = viewModel;
        this.route = route;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags are ChangedFlags.update of 1; the constructor's changed value is not stored and
        // the second invoke argument is not read.
        int flags = ChangedFlags.update(1);
        WebScreenKt.WebScreen(navigator, navController, viewModel, route, composer, flags);
        return Unit.INSTANCE;
    }
}

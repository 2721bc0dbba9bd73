/*
 * Restart lambda that reruns EmailSettingsKt.EmailSettingsScreen with the captured navigator and
 * view model each time the composer invokes it, with a fixed change mask of updateChangedFlags(1).
 */
package ui.settings.email;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.Navigator;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class RefreshScreenLambda implements Function2 {
    public final Navigator backHandler;
    public final EmailSettingsViewModel viewModel;

    public RefreshScreenLambda(Navigator backHandler, EmailSettingsViewModel viewModel, int c) {
        this.backHandler = backHandler;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke (Object c, Object k) {
        Composer composer = (Composer) c;
        int c1 = RecomposeScopeImplKt.updateChangedFlags(1);
        EmailSettingsKt.EmailSettingsScreen(backHandler, viewModel, composer, c1);
        return Unit.INSTANCE;
    }
}

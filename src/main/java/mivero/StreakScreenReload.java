/*
 * Function2 callback that, given a Composer, re-runs MiveRoScreens.MiveRoScreen with the navigator
 * and view model stored at construction.
 */
package mivero;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import app.navigation.Navigator;

/**
 * Restarts the whole MiveRoScreen with the navigator and view model captured when it was
 * built.
 */
public final class StreakScreenReload implements Function2 {
    public final Navigator eventHandler;
    public final MiveRoViewModel viewModel;

    public StreakScreenReload(Navigator eventHandler, MiveRoViewModel viewModel, int repeatMode) {
        this.eventHandler = eventHandler;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The second invoke argument is never read. Change flags are derived from the constant 1
        // on every call.
        int changedFlags = ChangedFlags.updateChangedFlags(1);
        MiveRoScreens.MiveRoScreen(eventHandler, this.viewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

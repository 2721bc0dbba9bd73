/*
 * Captures a navigator and a LevelDetailsViewModel and, when invoked with a composer, calls
 * LevelDetailsKt.LevelDetailsScreen with them, returning Unit.
 */
package app.level.details;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import app.navigation.Navigator;

import androidx.compose.runtime.Composer;

public final class ScreenNavigationLambda implements Function2 {
    public final Navigator navigator;
    public final LevelDetailsViewModel screenState;

    public ScreenNavigationLambda(Navigator navigator, LevelDetailsViewModel screenState, int changed) {
        this.navigator = navigator;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags are built from the constant 1 alone, since the constructor's changed value is not
        // kept; the second invoke argument is ignored.
        int flags = ChangedFlags.update(1);
        LevelDetailsKt.LevelDetailsScreen(navigator, screenState, composer, flags);
        return Unit.INSTANCE;
    }
}

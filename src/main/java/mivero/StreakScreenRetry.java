/*
 * Callback that re-runs MiveRoScreens.HandleNux with the state object and navigator stored at
 * construction, passing flags derived from the constant 1.
 */
package mivero;

import composition.ButtonStateKey;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import app.navigation.Navigator;

public final class StreakScreenRetry implements Function2 {
    public final ButtonStateKey state;
    public final Navigator eventHandler;

    public StreakScreenRetry(ButtonStateKey dependencies, Navigator eventHandler, int repeatMode) {
        this.state = dependencies;
        this.eventHandler = eventHandler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only the first argument is used. It must be a Composer or the cast throws
        // ClassCastException.
        Composer composer = (Composer) o;
        int changedFlags = ChangedFlags.updateChangedFlags(1);
        MiveRoScreens.HandleNux(state, this.eventHandler, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Replays EmailSettingsKt.EmailSettingsPage with a captured LoadingState and three Function0
 * callbacks each time the composer invokes it.
 */
package ui.settings.email;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import model.LoadingState;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class CallbacksScreenLambda implements Function2 {
    public final LoadingState state;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onDismiss;

    public CallbacksScreenLambda(LoadingState state, Function0 onPrimary, Function0 onSecondary, Function0 onDismiss, int c) {
        this.state = state;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke (Object c, Object k) {
        Composer composer = (Composer) c;
        // The change mask is fixed at updateChangedFlags(1), and the second invoke argument is not
        // read.
        int c1 = RecomposeScopeImplKt.updateChangedFlags(1);
        EmailSettingsKt.EmailSettingsPage(state, onPrimary, onSecondary, onDismiss, composer, c1);
        return Unit.INSTANCE;
    }
}

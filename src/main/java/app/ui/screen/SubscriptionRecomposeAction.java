/*
 * Holds the LoadingState and six callbacks of a SubscriptionScaffold call and replays them in the
 * same argument order when invoked with a Composer. The second invoke argument is ignored, and
 * Unit.a is returned.
 */
package app.ui.screen;

import D7.E0_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import re.LoadingState;

public final class SubscriptionRecomposeAction implements Function2 {
    public final LoadingState state;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onOpen;
    public final Function2 content;
    public final Function0 onDismiss;
    public final Function0 onRetry;

    public SubscriptionRecomposeAction(LoadingState state, Function0 onBack, Function0 onRefresh, Function0 onOpen, Function2 content, Function0 onDismiss, Function0 onRetry, int changedFlags) {
        this.state = state;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changedFlags = E0_2.b(1);
        // In MainScreenContent's direct call to the scaffold, the same slots hold the
        // support-email action (onRefresh here) and a DismissAction (onRetry here). The flag value
        // passed is fixed at E0_2.b(1).
        SubscriptionSettingsContent.SubscriptionScaffold(state, onBack, onRefresh, onOpen, content, onDismiss, onRetry, composer, changedFlags);
        return Unit.a;
    }
}

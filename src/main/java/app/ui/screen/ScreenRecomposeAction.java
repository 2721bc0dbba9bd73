/*
 * Replays a ManageSubscriptionSection call with its stored back callback, modifier and flags,
 * taking the Composer from invoke's first argument.
 */
package app.ui.screen;

import androidx.compose.ui.Modifier;

import D7.E0_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScreenRecomposeAction implements Function2 {
    public final Function0 onBack;
    public final Modifier modifier;
    public final int changedFlags;

    public ScreenRecomposeAction(Function0 onBack, Modifier modifier, int changedFlags) {
        this.onBack = onBack;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 0 is set on the stored flags before E0_2.b, so 0 is passed in as 1 and 2 is passed
        // in as 3.
        int changedFlags = E0_2.b(this.changedFlags | 1);
        SubscriptionSettingsContent.ManageSubscriptionSection(onBack, modifier, composer, changedFlags);
        return Unit.a;
    }
}

/*
 * Binds a SubscriptionInfo, a Function1 change handler, a Modifier and flags so that
 * AnimationState.SubscriptionSection can be drawn later as a Function2 with a Composer. Each
 * invoke passes the same stored values, in constructor order.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

public final class StateRenderer implements Function2 {
    public final SubscriptionInfo state;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int flags;

    public StateRenderer(SubscriptionInfo subscriptionInfo, Function1 function1, Modifier modifier, int flags) {
        this.state = subscriptionInfo;
        this.onChange = function1;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags before updateChangedFlags, e.g. 12 becomes 13; a
        // null or non-Integer second argument throws at the cast above before the section renders.
        int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
        AnimationState.SubscriptionSection(this.state, this.onChange, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Captures a SubscriptionInfo, a Function1, a ClickAction and a Modifier so that
 * AnimationState.SubscriptionRow can be drawn later as a Function2 taking a Composer and an
 * Integer. The constructor's trailing int is not stored, and invoke passes the four fields in
 * constructor order.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import billing.SubscriptionInfo;

import kotlin.Unit;

public final class ItemRenderer implements Function2 {
    public final SubscriptionInfo state;
    public final Function1 onChange;
    public final ClickAction onAction;
    public final Modifier modifier;

    public ItemRenderer(SubscriptionInfo subscriptionInfo, Function1 function1, ClickAction clickAction, Modifier modifier, int unused) {
        this.state = subscriptionInfo;
        this.onChange = function1;
        this.onAction = clickAction;
        this.modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A fixed 1 goes through updateChangedFlags on each call; a null or non-Integer second
        // argument throws at the cast above before the row renders.
        int changedFlags = ChangedFlags.updateChangedFlags(1);
        AnimationState.SubscriptionRow(this.state, this.onChange, this.onAction, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

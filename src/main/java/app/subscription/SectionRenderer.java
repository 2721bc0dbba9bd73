/*
 * Stores a SubscriptionInfo, a Modifier and caller flags so that
 * SubscriptionComposables.PlanStatus can be rendered later as a Function2 taking a Composer and an
 * Integer.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

public final class SectionRenderer implements Function2 {
    public final SubscriptionInfo state;
    public final Modifier modifier;
    public final int flags;

    public SectionRenderer(SubscriptionInfo subscriptionInfo, Modifier modifier, int flags) {
        this.state = subscriptionInfo;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags before updateChangedFlags, e.g. 10 becomes 11; a
        // null or non-Integer second argument throws at the cast above first.
        int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
        SubscriptionComposables.PlanStatus(this.state, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

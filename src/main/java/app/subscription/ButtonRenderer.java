/*
 * Keeps a ClickAction, a Modifier and caller flags so that SubscriptionComposables.GoPremiumButton
 * can be drawn later as a Function2 with a Composer.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ButtonRenderer implements Function2 {
    public final ClickAction onClick;
    public final Modifier modifier;
    public final int flags;

    public ButtonRenderer(ClickAction clickAction, Modifier modifier, int flags) {
        this.onClick = clickAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags before updateChangedFlags, e.g. 4 becomes 5; a
        // null or non-Integer second argument throws at the cast first.
        int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
        SubscriptionComposables.GoPremiumButton(this.onClick, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

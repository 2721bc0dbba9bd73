/*
 * Holds every argument of one SubscriptionComposables.SubscriptionScreen call so that the screen
 * can be rendered later as a Function2 with a Composer. The nested content is itself a Function2,
 * so it can be one of the renderer objects in this package.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

public final class LayoutRenderer implements Function2 {
    public final SubscriptionInfo state;
    public final Modifier modifier;
    public final ClickAction onClick;
    public final Function2 content;
    /**
     * The second ClickAction, passed after content and before the Composer.
     */
    public final ClickAction onDismiss;
    public final int flags;

    public LayoutRenderer(SubscriptionInfo subscriptionInfo, Modifier modifier, ClickAction clickAction, Function2 function2, ClickAction clickAction2, int flags) {
        this.state = subscriptionInfo;
        this.modifier = modifier;
        this.onClick = clickAction;
        this.content = function2;
        this.onDismiss = clickAction2;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags before updateChangedFlags, e.g. 2 becomes 3; a
        // null or non-Integer second argument throws at the cast first.
        int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
        SubscriptionComposables.SubscriptionScreen(this.state, this.modifier, this.onClick, this.content, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

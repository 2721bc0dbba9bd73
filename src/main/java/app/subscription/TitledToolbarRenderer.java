/*
 * Holds an Entry, a nested Function2, a ClickAction, a Modifier and flags so that
 * SubscriptionComposables.ActionList can be drawn later as a Function2 with a Composer. It makes
 * the same call, with the same constructor order, as ToolbarRenderer.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

public final class TitledToolbarRenderer implements Function2 {
    public final SubscriptionInfo.Entry item;
    public final Function2 content;
    public final ClickAction onClick;
    public final Modifier modifier;
    public final int flags;

    /**
     * Arguments arrive flags first and entry last, the order ActionList takes them in.
     */
    public TitledToolbarRenderer(int flags, Modifier modifier, ClickAction clickAction, Function2 function2, SubscriptionInfo.Entry entry) {
        this.item = entry;
        this.content = function2;
        this.onClick = clickAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags, e.g. 4 becomes 5, and passes the Composer
        // third, between the Modifier and the click action.
        SubscriptionComposables.ActionList(ChangedFlags.updateChangedFlags(this.flags | 1), this.modifier, composer, this.onClick, this.content, this.item);
        return Unit.INSTANCE;
    }

}

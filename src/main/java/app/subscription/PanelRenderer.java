/*
 * Holds an Entry, a Modifier, a ClickAction, a nested Function2 and flags so that
 * SubscriptionComposables.SubscriptionCard can be drawn later as a Function2 with a Composer.
 */
package app.subscription;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

public final class PanelRenderer implements Function2 {
    public final SubscriptionInfo.Entry item;
    public final Modifier modifier;
    public final Function2 content;
    public final ClickAction onClick;
    public final int flags;

    /**
     * Arguments arrive flags first and entry last, the reverse of how the fields are declared;
     * SubscriptionCard takes them in this same order.
     */
    public PanelRenderer(int flags, Modifier modifier, ClickAction clickAction, Function2 function2, SubscriptionInfo.Entry entry) {
        this.item = entry;
        this.modifier = modifier;
        this.content = function2;
        this.onClick = clickAction;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags, e.g. 0 becomes 1, then passes the result first,
        // with the Composer before the click action, content and entry.
        SubscriptionComposables.SubscriptionCard(ChangedFlags.updateChangedFlags(this.flags | 1), this.modifier, composer, this.onClick, this.content, this.item);
        return Unit.INSTANCE;
    }
}

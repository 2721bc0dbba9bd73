/*
 * Restart lambda that calls PlanSelector.PurchaseButtons with the captured Products value,
 * modifier and action callback on the composer given to invoke.
 */
package app.paywall2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import subscription.Products;

import kotlin.Unit;

public final class InAppDismissLambda implements Function2 {
    /**
     * This is the whole Products value, not a single Product, and it is passed to PurchaseButtons
     * as is.
     */
    public final Products products;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onAction;
    public final int changed;

    public InAppDismissLambda(Products products, androidx.compose.ui.d_2 modifier, Function1 onAction, int changed) {
        this.products = products;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The forwarded mask is changed | 1, so changed 6 becomes 7 before
        // ChangedFlags.updateChangedFlags.
        PlanSelector.PurchaseButtons(this.products, this.modifier, this.onAction, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

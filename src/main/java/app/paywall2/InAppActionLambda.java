/*
 * Restart lambda for PlanSelector.PlanOption. It stores a modifier, product, offer, selection
 * flag, text, action callback and change mask, and each invoke passes them in that order to the
 * current composer.
 */
package app.paywall2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import subscription.Product;

import kotlin.Unit;

public final class InAppActionLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final Product product;
    public final Product.Offer offer;
    public final boolean selected;
    public final String text;
    /**
     * A one-argument callback that is handed to PlanOption; this class never calls it itself.
     */
    public final Function1 onAction;
    public final int changed;

    public InAppActionLambda(androidx.compose.ui.d_2 modifier, Product product, Product.Offer offer, boolean selected, String text, Function1 onAction, int changed) {
        this.modifier = modifier;
        this.product = product;
        this.offer = offer;
        this.selected = selected;
        this.text = text;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The mask passed on is changed with its low bit forced on, so 8 becomes 9, and that value
        // goes through ChangedFlags.updateChangedFlags.
        PlanSelector.PlanOption(this.modifier, this.product, this.offer, this.selected, this.text, this.onAction, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Restart lambda for PremiumPricingKt.PremiumPricingCard that keeps a product, offer, selection
 * flag, two callbacks, modifier, text and change mask. invoke passes them in field order to the
 * composer it receives.
 */
package app.paywall2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import subscription.Product;

import kotlin.Unit;

public final class InAppDismissActionLambda implements Function2 {
    public final Product product;
    public final Product.Offer offer;
    public final boolean selected;
    /**
     * onSelect and onAction are both Function1, so the compiler would not notice if they were
     * swapped; the call keeps onSelect fourth and onAction seventh.
     */
    public final Function1 onSelect;
    public final androidx.compose.ui.d_2 modifier;
    public final String text;
    public final Function1 onAction;
    public final int changed;

    public InAppDismissActionLambda(Product product, Product.Offer offer, boolean selected, Function1 onSelect, androidx.compose.ui.d_2 modifier, String text, Function1 onAction, int changed) {
        this.product = product;
        this.offer = offer;
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.text = text;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The low bit of changed is forced on before ChangedFlags.updateChangedFlags, so 0 becomes
        // 1 and 3 stays 3.
        PremiumPricingKt.PremiumPricingCard(this.product, this.offer, this.selected, this.onSelect, this.modifier, this.text, this.onAction, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

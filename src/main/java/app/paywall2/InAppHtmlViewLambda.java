/*
 * Restart lambda for PlanSelector.PlanCard. It keeps a product, offer, two boolean flags, action
 * callback, modifier, text, change mask and defaults mask, and each invoke passes them in that
 * order with the current composer.
 */
package app.paywall2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import subscription.Product;

import kotlin.Unit;

public final class InAppHtmlViewLambda implements Function2 {
    public final Product product;
    public final Product.Offer offer;
    /**
     * selected and enabled are both boolean and sit third and fourth in the call, so swapping them
     * would still compile but give different results.
     */
    public final boolean selected;
    public final boolean enabled;
    public final Function1 onAction;
    public final androidx.compose.ui.d_2 modifier;
    public final String text;
    public final int changed;
    /**
     * Passed as PlanCard's last argument without change, after the adjusted change mask.
     */
    public final int defaults;

    public InAppHtmlViewLambda(Product product, Product.Offer offer, boolean selected, boolean enabled, Function1 onAction, androidx.compose.ui.d_2 modifier, String text, int changed, int defaults) {
        this.product = product;
        this.offer = offer;
        this.selected = selected;
        this.enabled = enabled;
        this.onAction = onAction;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // changed | 1 keeps every set bit and adds the lowest, so 2 becomes 3.
        PlanSelector.PlanCard(this.product, this.offer, this.selected, this.enabled, this.onAction, this.modifier, this.text, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

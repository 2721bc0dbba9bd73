/*
 * Restart lambda for PremiumPricingKt.PremiumPriceText that keeps a pricing value, modifier,
 * color, selection flag and change mask. Each invoke passes them in that order to the current
 * composer.
 */
package app.paywall2;

import alignment.AlignmentFactory;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class PaywallColorsLambda implements Function2 {
    public final PremiumPricing pricing;
    public final androidx.compose.ui.d_2 modifier;
    /**
     * An AlignmentFactory.PaywallColor value, passed third as given.
     */
    public final AlignmentFactory.PaywallColor color;
    public final boolean selected;
    public final int changed;

    public PaywallColorsLambda(PremiumPricing pricing, androidx.compose.ui.d_2 modifier, AlignmentFactory.PaywallColor color, boolean selected, int changed) {
        this.pricing = pricing;
        this.modifier = modifier;
        this.color = color;
        this.selected = selected;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // changed | 1 forces the low bit before ChangedFlags.updateChangedFlags, so 4 becomes 5.
        PremiumPricingKt.PremiumPriceText(this.pricing, this.modifier, this.color, this.selected, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Restart lambda that calls PremiumPricingKt.PremiumPricingLabel with the captured text, pricing
 * and modifier on the composer it receives, along with the adjusted change mask.
 */
package app.paywall2;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class PaywallLabelLambda implements Function2 {
    public final String text;
    public final PremiumPricing pricing;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;

    public PaywallLabelLambda(String text, PremiumPricing pricing, androidx.compose.ui.d_2 modifier, int changed) {
        this.text = text;
        this.pricing = pricing;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The mask is changed with its lowest bit set, so 0 becomes 1 and 7 stays 7.
        PremiumPricingKt.PremiumPricingLabel(this.text, this.pricing, this.modifier, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Restart lambda for PremiumPricingKt.PremiumPricingButton. It keeps two strings, a pricing value,
 * a click callback, a one-argument action callback, a modifier, an enabled flag and two masks, and
 * passes them all in field order with the current composer.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class PaywallTextLambda implements Function2 {
    public final String text;
    public final PremiumPricing pricing;
    /**
     * onClick takes no argument and onAction takes one; both are passed along without being called
     * here.
     */
    public final Function0 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final String label;
    public final Function1 onAction;
    public final int changed;
    /**
     * Passed last, after the adjusted change mask, without change.
     */
    public final int defaults;

    public PaywallTextLambda(String text, PremiumPricing pricing, Function0 onClick, androidx.compose.ui.d_2 modifier, boolean enabled, String label, Function1 onAction, int changed, int defaults) {
        this.text = text;
        this.pricing = pricing;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The change mask becomes changed | 1 before ChangedFlags.updateChangedFlags, so 12
        // becomes 13.
        PremiumPricingKt.PremiumPricingButton(this.text, this.pricing, this.onClick, this.modifier, this.enabled, this.label, this.onAction, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}

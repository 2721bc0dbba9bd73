/*
 * Restart lambda for PlanSelector.PlanButton that keeps two strings, a pricing value, selection
 * and enabled flags, a click callback, a modifier and a change mask. Each invoke passes them in
 * field order to the given composer.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class InAppTextLambda implements Function2 {
    /**
     * text and label are both Strings, passed first and seventh; keeping this order matters
     * because the types alone would not catch a swap.
     */
    public final String text;
    public final PremiumPricing pricing;
    public final boolean selected;
    public final Function0 onClick;
    public final boolean enabled;
    public final androidx.compose.ui.d_2 modifier;
    public final String label;
    public final int changed;

    public InAppTextLambda(String text, PremiumPricing pricing, boolean selected, Function0 onClick, boolean enabled, androidx.compose.ui.d_2 modifier, String label, int changed) {
        this.text = text;
        this.pricing = pricing;
        this.selected = selected;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The mask becomes changed | 1 before ChangedFlags.updateChangedFlags, so 10 becomes 11.
        PlanSelector.PlanButton(this.text, this.pricing, this.selected, this.onClick, this.enabled, this.modifier, this.label, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

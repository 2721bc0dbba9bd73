/*
 * Replays PaywallSections.quoteCard with a modifier, a title resource id, two strings and the
 * caller's changed and defaults masks.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StringContentLambda implements Function2 {
    public final Modifier $modifier;

    public final int $titleRes;

    public final String $text;

    public final String $subtitle;

    public final int $$changed;

    public final int $$default;

    /**
     * The title arrives as an int resource id, while the text and subtitle are plain strings; all
     * three are forwarded untouched.
     */
    public StringContentLambda(Modifier modifier, int titleRes, String text, String subtitle, int changed, int defaults) {
        this.$modifier = modifier;
        this.$titleRes = titleRes;
        this.$text = text;
        this.$subtitle = subtitle;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored changed mask before the call, and the defaults mask goes
        // through unchanged.
        PaywallSections.quoteCard(this.$modifier, this.$titleRes, this.$text, this.$subtitle, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}

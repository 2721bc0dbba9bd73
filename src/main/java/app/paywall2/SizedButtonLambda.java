/*
 * Replays PaywallScreenKt.AnimatedPanel with a stored radius, enabled state and click action.
 */
package app.paywall2;

import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SizedButtonLambda implements Function2 {
    public final float $radius;

    public final boolean $enabled;

    public final Function0 $onClick;

    /**
     * The changed argument is not stored; invoke passes the fixed value 7 instead.
     */
    public SizedButtonLambda(final float radius, final boolean enabled, final Function0 onClick, final int changed) {
        this.$radius = radius;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        PaywallScreenKt.AnimatedPanel(this.$radius, this.$enabled, this.$onClick, composer2, ChangedFlags.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}

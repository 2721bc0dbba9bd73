/*
 * Captures a color, modifier and the two flag masks so that ReviewBadges.editorsChoiceBadge can be
 * re-run with them.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ColorTextLambda implements Function2 {
    public final long $color;

    public final Modifier $modifier;

    public final int $$changed;

    public final int $$default;

    public ColorTextLambda(long color, Modifier modifier, int changed, int defaults) {
        this.$color = color;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The Integer argument is read but not used. Only the stored $$changed, with bit 0 forced on,
     * and $$default reach editorsChoiceBadge.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ReviewBadges.editorsChoiceBadge(this.$color, this.$modifier, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}

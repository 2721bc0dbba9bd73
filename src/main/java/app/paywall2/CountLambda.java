/*
 * Replays a StatusRows.StatsRows call with a stored count, animation switch, modifier and defaults
 * mask.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CountLambda implements Function2 {
    public final int $count;

    public final boolean $animated;

    public final Modifier $modifier;

    public final int $$default;

    /**
     * The changed argument is accepted but not kept.
     */
    public CountLambda(int count, boolean animated, Modifier modifier, int changed, int defaults) {
        this.$count = count;
        this.$animated = animated;
        this.$modifier = modifier;
        this.$$default = defaults;
    }

    /**
     * The flags are the fixed value 49 rather than anything derived from the caller, so every
     * re-run sends the same flags whatever the original changed value was.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        StatusRows.StatsRows(this.$count, this.$animated, this.$modifier, composer, ChangedFlags.updateChangedFlags(49), this.$$default);
        return Unit.INSTANCE;
    }
}

/*
 * Captures a PaywallModel.Content and a modifier and renders StatusRows.WeightedStatsRow with them
 * each time it is invoked.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import app.paywall.PaywallModel;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModelContentLambda implements Function2 {
    public final PaywallModel.Content $model;

    public final Modifier $modifier;

    public final int $$changed;

    public final int $$default;

    public ModelContentLambda(final PaywallModel.Content model, final Modifier modifier, final int changed, final int defaults) {
        this.$model = model;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The stored model reference and modifier are passed as they are. Flags are the stored
     * $$changed with bit 0 set, alongside the unchanged $$default.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        StatusRows.WeightedStatsRow(this.$model, this.$modifier, composer2, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}

/*
 * Re-renders PaywallComponents.IconLabel with a stored icon asset and string.
 */
package app.paywall2;

import app.graphics.IconAsset;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledLabelLambda implements Function2 {
    public final IconAsset $label;

    public final String $style;

    /**
     * changed is not stored, so every run passes updateChangedFlags(1).
     */
    public StyledLabelLambda(IconAsset label, String style, int changed) {
        this.$label = label;
        this.$style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        PaywallComponents.IconLabel(this.$label, this.$style, composer2, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

/*
 * Re-runs PaywallSections.PaywallBackground with a stored modifier.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifierLambda implements Function2 {
    public final Modifier $modifier;

    /**
     * The changed argument is ignored, and invoke always sends updateChangedFlags(1).
     */
    public ModifierLambda(Modifier modifier, int changed) {
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        PaywallSections.PaywallBackground(this.$modifier, composer2, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

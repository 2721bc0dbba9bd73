/*
 * Restart lambda that calls PaywallScreen.Content with the captured modifier on the given
 * composer, using the constant mask 1.
 */
package app.paywall2;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ModifierOnlyLambda2 implements Function2 {
    public final androidx.compose.ui.d_2 modifier;

    public ModifierOnlyLambda2(androidx.compose.ui.d_2 modifier, int changed) {
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Only the modifier comes from the instance; the mask is always updateChangedFlags(1).
        PaywallScreen.Content(this.modifier, (Composer) composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

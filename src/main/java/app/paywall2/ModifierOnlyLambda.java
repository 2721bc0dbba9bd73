/*
 * Callback that captures a Modifier and, when invoked with a Composer, draws
 * PlanScreen.placeholder with it.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ModifierOnlyLambda implements Function2 {
    public final Modifier arg$0;

    public ModifierOnlyLambda(Modifier modifier, int changed) {
        this.arg$0 = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // The flags are derived from the fixed value 49 rather than from a captured value.
        PlanScreen.placeholder(this.arg$0, p02, ChangedFlags.update(49));
        return Unit.INSTANCE;
    }
}

/*
 * Callback that captures a Modifier and a Plan.Item and, when invoked with a Composer, draws
 * PlanScreen.item with both.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import plans.Plan;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ModifierStateLambda implements Function2 {
    public final Modifier arg$0;
    public final Plan.Item arg$1;

    public ModifierStateLambda(Modifier modifier, Plan.Item item, int changed) {
        this.arg$0 = modifier;
        this.arg$1 = item;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // The flags are derived from the fixed value 1, so each call passes the same flags.
        PlanScreen.item(this.arg$0, this.arg$1, p02, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}

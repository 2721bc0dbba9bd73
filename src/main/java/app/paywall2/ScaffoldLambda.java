/*
 * Callback that captures a modifier, a plan state, a plan and two one-argument handlers. When
 * invoked with a Composer, it calls PlanScreen.scaffold with all five in that order. The captured
 * values are final, so repeated calls pass the same arguments.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import plans.Plan;
import plans.PlanState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ScaffoldLambda implements Function2 {
    public final Modifier arg$0;
    public final PlanState arg$1;
    public final Plan arg$2;
    public final Function1 arg$3;
    public final Function1 arg$4;

    public ScaffoldLambda(Modifier modifier, PlanState planState, Plan plan, Function1 onAction, Function1 onNavigate, int changed) {
        this.arg$0 = modifier;
        this.arg$1 = planState;
        this.arg$2 = plan;
        this.arg$3 = onAction;
        this.arg$4 = onNavigate;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // The flags are built from the constant 1 rather than from any captured value.
        PlanScreen.scaffold(this.arg$0, this.arg$1, this.arg$2, this.arg$3, this.arg$4, p02, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}

/*
 * Callback that captures a plan state, a plan, a modifier, an action handler and a changed value.
 * When invoked with a Composer, it calls PlanSelector.PurchaseOptions with the first four in that
 * order. The changed value is turned into the flags.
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

public final class SectionLambda implements Function2 {
    public final PlanState arg$0;
    public final Plan arg$1;
    public final Modifier arg$2;
    public final Function1 arg$3;
    public final int arg$4;

    public SectionLambda(PlanState planState, Plan plan, Modifier modifier, Function1 onAction, int changed) {
        this.arg$0 = planState;
        this.arg$1 = plan;
        this.arg$2 = modifier;
        this.arg$3 = onAction;
        this.arg$4 = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        PlanState state = this.arg$0;
        Plan config = this.arg$1;
        Modifier modifier = this.arg$2;
        Function1 onAction = this.arg$3;
        int changed = this.arg$4;
        // The captured changed value is ORed with 1 first. For example, changed 6 gives 7 and
        // changed 7 stays 7.
        int flags = ChangedFlags.update(changed | 1);
        PlanSelector.PurchaseOptions(state, config, modifier, onAction, p02, flags);
        return Unit.INSTANCE;
    }
}

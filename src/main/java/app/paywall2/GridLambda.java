/*
 * Callback that captures a plan state, a modifier, a count, a selection handler and a changed
 * value. On each invocation with a Composer, it redraws PlanGrid.grid with those captured values.
 * The captured changed value feeds the flags rather than being fixed.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import plans.PlanState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class GridLambda implements Function2 {
    public final PlanState arg$0;
    public final Modifier arg$1;
    public final int arg$2;
    public final Function1 arg$3;
    public final int arg$4;

    public GridLambda(PlanState planState, Modifier modifier, int count, Function1 onSelectItem, int changed) {
        this.arg$0 = planState;
        this.arg$1 = modifier;
        this.arg$2 = count;
        this.arg$3 = onSelectItem;
        this.arg$4 = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        PlanState state = this.arg$0;
        Modifier modifier = this.arg$1;
        int count = this.arg$2;
        Function1 onSelectItem = this.arg$3;
        int changed = this.arg$4;
        // Bit 1 is always set before the update. For example, changed 4 becomes 5, while changed 5
        // stays 5.
        int flags = ChangedFlags.update(changed | 1);
        PlanGrid.grid(state, modifier, count, onSelectItem, p02, flags);
        return Unit.INSTANCE;
    }
}

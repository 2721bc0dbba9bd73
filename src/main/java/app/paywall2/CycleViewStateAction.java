/*
 * Zero-argument action that moves a shared ViewMode state one step backward. It reads the current
 * mode from the MutableState and writes the previous one. ViewCycleAction moves the same state
 * forward.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class CycleViewStateAction implements Function0<Unit> {
    public final int count;
    public final MutableState viewMode;

    public CycleViewStateAction(int count, MutableState viewMode) {
        this.count = count;
        this.viewMode = viewMode;
    }

    @Override
    public final Unit invoke() {
        // steps back: Plan -> Timeline (when there is one) -> ComparisonTable
        switch ((ViewMode) viewMode.getValue()) {
            // ComparisonTable is the first mode, so stepping back from it leaves the state
            // unchanged.
            case ComparisonTable:
                break;
            case Timeline:
                viewMode.setValue(ViewMode.ComparisonTable);
                break;
            case Plan:
                // count decides whether a Timeline step exists. With count 3, Plan goes back to
                // Timeline. With count 0 or a negative count, it skips straight to
                // ComparisonTable.
                viewMode.setValue(count > 0 ? ViewMode.Timeline : ViewMode.ComparisonTable);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}

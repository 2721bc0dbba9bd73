package app.paywall2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/**
 * Moves the view mode one step back; count decides whether Timeline is part of the sequence.
 */
public final class CycleViewStateAction implements Function0<Unit> {
    public final int arg$1;
    public final MutableState arg$0;

    public CycleViewStateAction(int count, MutableState mutableState) {
        this.arg$1 = count;
        this.arg$0 = mutableState;
    }

    @Override
    public final Unit invoke() {
        int count = this.arg$1;
        MutableState viewMode = this.arg$0;
        // steps back: Plan -> Timeline (when there is one) -> ComparisonTable
        switch ((ViewMode) viewMode.getValue()) {
            // ComparisonTable is the first mode, so stepping back leaves it unchanged.
            case ComparisonTable:
                break;
            case Timeline:
                viewMode.setValue(ViewMode.ComparisonTable);
                break;
            case Plan:
                // With count 0 the Timeline step is skipped and Plan goes straight to
                // ComparisonTable.
                viewMode.setValue(count > 0 ? ViewMode.Timeline : ViewMode.ComparisonTable);
                break;
            default:
                // Reached only if the enum gains a value not handled here.
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}

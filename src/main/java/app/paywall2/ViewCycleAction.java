/*
 * Zero-argument action that moves a shared ViewMode state one step forward. Once it reaches Plan,
 * it hands a product to the onSelect handler. It reads viewMode, then either writes the next mode
 * or, in Plan mode, resolves a product from preselected or from the selectedPlan state.
 * CycleViewStateAction steps the same mode backward.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import subscription.Product;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class ViewCycleAction implements Function0<Unit> {
    public final int count;
    public final Product preselected;
    public final Function1 onSelect;
    public final MutableState viewMode;
    public final MutableState selectedPlan;

    public ViewCycleAction(int count, Product preselected, Function1 onSelect, MutableState viewMode, MutableState selectedPlan) {
        this.count = count;
        this.preselected = preselected;
        this.onSelect = onSelect;
        this.viewMode = viewMode;
        this.selectedPlan = selectedPlan;
    }

    @Override
    public final Unit invoke() {
        // steps forward: ComparisonTable -> Timeline (when there is one) -> Plan, then selects the plan
        switch ((ViewMode) viewMode.getValue()) {
            case ComparisonTable:
                // count decides whether a Timeline step exists. With count 2, ComparisonTable goes
                // to Timeline. With count 0 or a negative count, it goes straight to Plan.
                viewMode.setValue(count > 0 ? ViewMode.Timeline : ViewMode.Plan);
                break;
            case Timeline:
                viewMode.setValue(ViewMode.Plan);
                break;
            case Plan: {
                // A non-null preselected wins over whatever selectedPlan holds. If both are null,
                // onSelect is not called and the mode stays Plan.
                Product plan = preselected != null ? preselected : (Product) selectedPlan.getValue();
                if (plan != null) {
                    onSelect.invoke(plan);
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}

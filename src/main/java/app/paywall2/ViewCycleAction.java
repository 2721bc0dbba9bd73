package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import subscription.Product;
import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/**
 * Moves the view mode one step forward; once at Plan, a further click hands a plan to onSelect.
 */
public final class ViewCycleAction implements Function0<Unit> {
    public final int arg$0;
    public final Product arg$1;
    public final Function1 arg$2;
    public final MutableState arg$3;
    public final MutableState arg$4;

    public ViewCycleAction(int count, Product preselected, Function1 onSelect, MutableState viewMode, MutableState selectedPlan) {
        this.arg$0 = count;
        this.arg$1 = preselected;
        this.arg$2 = onSelect;
        this.arg$3 = viewMode;
        this.arg$4 = selectedPlan;
    }

    @Override
    public final Unit invoke() {
        int count = this.arg$0;
        Product preselected = this.arg$1;
        Function1 onSelect = this.arg$2;
        MutableState viewMode = this.arg$3;
        MutableState selectedPlan = this.arg$4;
        // steps forward: ComparisonTable -> Timeline (when there is one) -> Plan, then selects the plan
        switch ((ViewMode) viewMode.getValue()) {
            case ComparisonTable:
                // With count 0 Timeline is skipped and ComparisonTable goes straight to Plan.
                viewMode.setValue(count > 0 ? ViewMode.Timeline : ViewMode.Plan);
                break;
            case Timeline:
                viewMode.setValue(ViewMode.Plan);
                break;
            case Plan: {
                // A preselected plan wins over the user's selection held in state.
                Product plan = preselected != null ? preselected : (Product) selectedPlan.getValue();
                // With neither a preselected plan nor a selection the click does nothing, and the
                // mode stays Plan.
                if (plan != null) {
                    onSelect.invoke(plan);
                }
                break;
            }
            default:
                // Reached only if the enum gains an unhandled value.
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Selects one of three lookups by caseId: case 0 tests a phase state, case 1 builds an action
 * description from JSON, and any other id builds a manager description from text.
 */
package app.endstate2;

import com.braze.triggers.actions.ActionDescriptions;
import com.braze.triggers.managers.ManagerDescriptions;
import e0.MutableState;
import e0.State;
import kotlin.jvm.functions.Function0;
import org.json.JSONObject;

public final class ProviderLookupAction implements Function0 {
    public final int caseId;
    public final Object target;

    /**
     * Note the argument order: target comes first and caseId second, the reverse of the field
     * order.
     */
    public ProviderLookupAction(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // eb.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                State phaseState = (MutableState) this.target;
                // Returns false while the phase is INITIAL or EARNED_XP. Any other phase breaks
                // out of the switch and reaches the final return true.
                if (phaseState.getValue() == EndstatePhase.INITIAL || phaseState.getValue() == EndstatePhase.EARNED_XP) {
                    return false;
                }
                break;
            case 1:
                return ActionDescriptions.fromJson((JSONObject) this.target);
            default:
                return ManagerDescriptions.fromText((String) this.target);
        }
        return true;
    }
}

/*
 * Advances the rating flow when invoked. It shows the rating prompt when that is required and not
 * yet shown; otherwise it moves to the streak transition or reports the decision through
 * onDecided.
 */
package app.endstate2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RatingFlowAction implements Function0 {
    public final boolean checkRequired;
    public final boolean isStreak;
    public final Function2 onDecided;
    public final MutableState promptShown;
    public final MutableState flowState;
    public final MutableState storedValue;

    public RatingFlowAction(boolean checkRequired, boolean isStreak, Function2 onDecided, MutableState promptShown, MutableState flowState, MutableState storedValue) {
        this.checkRequired = checkRequired;
        this.isStreak = isStreak;
        this.onDecided = onDecided;
        this.promptShown = promptShown;
        this.flowState = flowState;
        this.storedValue = storedValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // promptShown is read only when checkRequired is set. With checkRequired false, this
        // branch is never taken.
        if (this.checkRequired && !((Boolean) this.promptShown.getValue()).booleanValue()) {
            // promptShown is not set here, so invoking again repeats this branch until something
            // else marks it TRUE.
            this.flowState.setValue(EndstateType.RATING_PROMPT);
        } else if (this.isStreak) {
            this.flowState.setValue(EndstateType.STREAK_TRANSITION);
        } else {
            // Reached only when the prompt is not needed and isStreak is false. For example, with
            // flowState already STREAK_TRANSITION and storedValue FALSE, onDecided receives
            // (FALSE, TRUE).
            this.onDecided.invoke((Boolean) this.storedValue.getValue(), Boolean.valueOf(this.flowState.getValue() == EndstateType.STREAK_TRANSITION));
        }
        return Unit.INSTANCE;
    }
}

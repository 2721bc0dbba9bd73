/*
 * Chooses among three callbacks from the current EndstateType in stateFlow when invoked. INITIAL
 * and EARNED_XP go to onInitial. Other phases go to onElse when flag is set, and otherwise to
 * onDecide with the stored rating and whether the phase is STREAK_TRANSITION.
 */
package app.endstate2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RatingDecisionAction implements Function0 {
    public final Function0 onInitial;
    public final boolean flag;
    public final Function0 onElse;
    public final Function2 onDecide;
    public final MutableState stateFlow;
    public final MutableState ratingValue;

    public RatingDecisionAction(Function0 onInitial, boolean flag, Function0 onElse, Function2 onDecide, MutableState stateFlow, MutableState ratingValue) {
        this.onInitial = onInitial;
        this.flag = flag;
        this.onElse = onElse;
        this.onDecide = onDecide;
        this.stateFlow = stateFlow;
        this.ratingValue = ratingValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        State phase = this.stateFlow;
        // The phase is read again for each comparison, so each getValue call sees the state at
        // that moment.
        if (phase.getValue() != EndstateType.INITIAL && phase.getValue() != EndstateType.EARNED_XP) {
            if (this.flag) {
                this.onElse.invoke();
            } else {
                // For phase STREAK_TRANSITION and ratingValue TRUE, onDecide gets (TRUE, TRUE);
                // for RATING_PROMPT it gets (TRUE, FALSE). The cast fails if ratingValue holds a
                // non-Boolean.
                this.onDecide.invoke((Boolean) this.ratingValue.getValue(), Boolean.valueOf(phase.getValue() == EndstateType.STREAK_TRANSITION));
            }
        } else {
            this.onInitial.invoke();
        }
        return Unit.INSTANCE;
    }
}

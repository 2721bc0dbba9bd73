/*
 * Reads a Boolean from a MutableState and hands its negation to onToggle, leaving the state itself
 * unchanged.
 */
package app.endstate2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleNegatedAction implements Function0 {
    public final Function1 onToggle;
    public final MutableState stateValue;

    public ToggleNegatedAction(Function1 onToggle, MutableState stateValue) {
        this.onToggle = onToggle;
        this.stateValue = stateValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For a stored TRUE, onToggle receives FALSE. A null value throws NullPointerException on
        // unboxing.
        this.onToggle.invoke(Boolean.valueOf(!((Boolean) this.stateValue.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}

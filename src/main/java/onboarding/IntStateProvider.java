/*
 * Reads the wrapped State on every call and returns its value as a boxed int; a non-Number value
 * throws ClassCastException.
 */
package onboarding;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;

public final class IntStateProvider implements Function0 {
    public final State state;

    public IntStateProvider(State state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return ((Number) state.getValue()).intValue();
    }
}

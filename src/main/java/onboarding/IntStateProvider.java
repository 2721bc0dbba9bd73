package onboarding;

import functions.ClickAction;
import runtime.ButtonStateKey;

/**
 * Returns the state's current value truncated to a boxed int.
 */
public final class IntStateProvider implements ClickAction {
    public final ButtonStateKey state;

    public IntStateProvider(ButtonStateKey state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return ((Number) state.getValue()).intValue();
    }
}

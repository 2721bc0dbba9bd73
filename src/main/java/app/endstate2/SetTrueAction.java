package app.endstate2;

import runtime.MutableState;

import functions.ClickAction;

import kotlin.Unit;

/**
 * Sets the given state to true on every click. It never resets the state.
 */
public final class SetTrueAction implements ClickAction {
    public final MutableState state;

    public SetTrueAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

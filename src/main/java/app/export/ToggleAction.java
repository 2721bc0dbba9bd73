package app.export;

import androidx.compose.runtime.MutableState;

import app.functions.ClickAction;

import kotlin.Unit;

public final class ToggleAction implements ClickAction {

    public final ClickAction ifTrue;

    public final ClickAction ifFalse;

    public final MutableState flag;

    public ToggleAction(ClickAction ifTrue, ClickAction ifFalse, MutableState flag) {
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // The flag is read at click time, so its current value picks the branch. It must hold a
        // Boolean or the cast throws.
        if (((Boolean) flag.getValue()).booleanValue()) {
            ifTrue.invoke();
        } else {
            ifFalse.invoke();
        }
        return Unit.INSTANCE;
    }
}

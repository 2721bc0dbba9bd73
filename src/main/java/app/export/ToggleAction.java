/*
 * Runs one of two actions, picked by a Compose MutableState flag.
 */
package app.export;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ToggleAction implements Function0 {

    public final Function0 ifTrue;

    public final Function0 ifFalse;

    public final MutableState flag;

    public ToggleAction(Function0 ifTrue, Function0 ifFalse, MutableState flag) {
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // The flag is read at call time, so the branch follows its latest value; a null or
        // non-Boolean value throws instead of choosing either action.
        if (((Boolean) flag.getValue()).booleanValue()) {
            ifTrue.invoke();
        } else {
            ifFalse.invoke();
        }
        return Unit.INSTANCE;
    }
}

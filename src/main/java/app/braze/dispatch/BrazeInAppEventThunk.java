/*
 * Holds a kind and two arguments. On invoke(), kind 0 forwards both arguments to a static call.
 * Any other kind reads a Compose state and reports a length to a callback. That read happens at
 * invoke time, not when the thunk is built, so it sees whatever value was last written.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.events.InAppMessageEvent;

import runtime.ButtonStateKey;
import androidx.compose.runtime.MutableState;

import app.endstate2.GoalAnimationInfo;

import kotlin.Unit;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;

/**
 * Deferred call; {@code kind} selects the target. Kind 1 passes the current
 * state value's length to the callback when a value is present.
 */
public final class BrazeInAppEventThunk implements ClickAction {
    public final int kind;
    public final Object arg;
    public final Object arg2;

    public BrazeInAppEventThunk(int kind, Object arg, Object arg2) {
        this.kind = kind;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.w0((Braze) arg, (InAppMessageEvent) arg2);
            default: {
                ButtonStateKey animCollectorState = (MutableState) arg;
                Function1 cb = (Function1) arg2;
                GoalAnimationInfo current = (GoalAnimationInfo) animCollectorState.getValue();
                // An unset state skips the callback entirely, so the callback may never run; Unit
                // is still returned.
                if (current != null) {
                    cb.invoke(current.length);
                }
                return Unit.a;
            }
        }
    }
}

/*
 * Defers one of two actions on the stored argument. Kind 0 passes it as a String to a static call.
 * Any other kind treats it as a Compose MutableState and writes Boolean.FALSE to it.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. Kind 1 sets the state to false. */
public final class BrazeUserSetThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeUserSetThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.w((String) arg);
            default:
                ((MutableState) arg).setValue(Boolean.FALSE);
                // The state write yields no value, so Unit is returned as the action's result.
                return Unit.a;
        }
    }
}

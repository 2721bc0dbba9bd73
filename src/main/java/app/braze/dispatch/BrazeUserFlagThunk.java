/*
 * Defers one of two reads chosen by kind: kind 0 passes the stored argument as a String to a
 * static call. Any other kind reads the current Boolean from the view model's state flow.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;

import nux.AuthViewModel;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. Kind 1 reads the view model's flag. */
public final class BrazeUserFlagThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeUserFlagThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.B((String) arg);
            default: {
                Boolean value = (Boolean) ((AuthViewModel) arg).stateHolder.stateFlow.getValue();
                // Unboxing throws NullPointerException if the flow holds null; the primitive is
                // boxed again as the Object return value.
                return value.booleanValue();
            }
        }
    }
}

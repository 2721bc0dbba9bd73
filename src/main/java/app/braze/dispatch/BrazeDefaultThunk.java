/*
 * Wraps one of two argument-free static calls in a ClickAction: kind 0 selects the first, any
 * other kind selects the second, and invoke() returns that call's result.
 */
package app.braze.dispatch;

import com.braze.Braze;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeDefaultThunk implements ClickAction {
    public final int kind;

    public BrazeDefaultThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.F0();
            default:
                return com.braze.managers.t0_2.e();
        }
    }
}

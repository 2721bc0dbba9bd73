/*
 * Holds a kind and, on each invoke(), runs one of three argument-free static calls. Kinds 0 and 1
 * match the first two, all other values match the last, and the call's result is returned.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.support.ReflectionUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeReflectionThunk implements ClickAction {
    public final int kind;

    public BrazeReflectionThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.U();
            case 1:
                return com.braze.managers.a0_2.j();
            default:
                return ReflectionUtils.f();
        }
    }
}

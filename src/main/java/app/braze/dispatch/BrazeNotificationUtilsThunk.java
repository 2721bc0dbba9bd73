/*
 * Holds only a kind and, on each invoke(), runs one of three argument-free static calls. Kinds 0
 * and 1 choose the first two, and any other kind chooses the last; the chosen call's result is
 * returned.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeNotificationUtilsThunk implements ClickAction {
    public final int kind;

    public BrazeNotificationUtilsThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.d0();
            case 1:
                return com.braze.managers.t0_2.f();
            default:
                return BrazeNotificationUtils.m0();
        }
    }
}

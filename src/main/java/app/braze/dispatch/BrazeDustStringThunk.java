/*
 * Defers one of three calls chosen by kind, casting the stored argument to the type that call
 * needs only when invoke() runs. Kind 0 takes a String, kind 1 takes d_2, and every other kind
 * takes an Integer.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.managers.y_2;
import com.braze.models.dust.d_2;
import com.braze.push.BrazeNotificationUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeDustStringThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeDustStringThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.l1((String) arg);
            case 1:
                return y_2.a((d_2) arg);
            default:
                // A non-Integer arg fails at this cast when the action runs, not when the thunk is
                // built.
                return BrazeNotificationUtils.G((Integer) arg);
        }
    }
}

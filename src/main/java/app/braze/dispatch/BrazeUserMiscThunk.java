/*
 * Runs one of three argument-free static calls on each invoke(), chosen by the stored kind. Kinds
 * 0 and 1 are matched exactly, and any other value, negatives included, reaches the last.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.push.NotificationTrampolineActivity;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeUserMiscThunk implements ClickAction {
    public final int kind;

    public BrazeUserMiscThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.m();
            case 1:
                return NotificationTrampolineActivity.b();
            default:
                return com.braze.requests.q_2.d();
        }
    }
}

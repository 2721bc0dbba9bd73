/*
 * Holds only a kind. Each invoke() runs one of two argument-free calls, kind 0 choosing the first
 * and every other kind the second, and returns its result.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.push.BrazePushReceiver;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeUserPushTokenThunk implements ClickAction {
    public final int kind;

    public BrazeUserPushTokenThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.g();
            default:
                return BrazePushReceiver.Companion.v();
        }
    }
}

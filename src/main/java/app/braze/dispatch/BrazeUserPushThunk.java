/*
 * Passes the stored String to one of two calls when invoke() runs: kind 0 goes to the BrazeUser
 * method and any other kind to the push receiver companion. The call's result is returned.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.push.BrazePushReceiver;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeUserPushThunk implements ClickAction {
    public final int kind;
    public final String arg;

    public BrazeUserPushThunk(String arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.f(arg);
            default:
                return BrazePushReceiver.Companion.l(arg);
        }
    }
}

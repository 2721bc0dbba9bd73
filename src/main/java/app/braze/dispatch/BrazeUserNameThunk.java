/*
 * Defers one of three calls on the stored String, selected by kind. Kind 0 and the default branch
 * call static methods directly with the String, and the result is returned unchanged.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeUserNameThunk implements ClickAction {
    public final int kind;
    public final String arg;

    public BrazeUserNameThunk(String arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.H(arg);
            case 1:
                return ((BrazeGeofenceManager.Companion) null).d(arg);
            default:
                return com.braze.requests.l.b(arg);
        }
    }
}

/*
 * Holds only a kind and, on each invoke(), runs one of four argument-free static calls. Kinds 0, 1
 * and 2 select the first three, and every other value selects the date-time utility, whose result
 * is returned.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazePushReceiver;
import com.braze.support.DateTimeUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeUserTimeThunk implements ClickAction {
    public final int kind;

    public BrazeUserTimeThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.M();
            case 1:
                return BrazeGeofenceManager.p();
            case 2:
                return BrazePushReceiver.Companion.q();
            default:
                return DateTimeUtils.c();
        }
    }
}

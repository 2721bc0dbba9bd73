/*
 * Holds a Comparable argument and a kind. invoke() casts the argument to String for kind 0 or to
 * BrazeGeofence for any other kind, then passes it to the matching call.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeUserGeofenceThunk implements ClickAction {
    public final int kind;
    public final Comparable arg;

    /**
     * The argument comes before the kind; a kind that disagrees with the argument's type fails
     * only when invoke() runs.
     */
    public BrazeUserGeofenceThunk(Comparable arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.T((String) arg);
            default:
                return BrazeGeofenceManager.n((BrazeGeofence) arg);
        }
    }
}

/*
 * Holds only a selector. Kind 0 returns BrazeGeofenceManager.A(), and any other value, negatives
 * included, returns DateTimeUtils.a(); nothing is cached, so each invoke makes the call again.
 */
package app.braze.tasks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.support.DateTimeUtils;

import actions.ClickAction;

public final class GeofenceDateThunk implements ClickAction {
    public final int kind;

    public GeofenceDateThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeGeofenceManager.A();
            default:
                return DateTimeUtils.a();
        }
    }
}

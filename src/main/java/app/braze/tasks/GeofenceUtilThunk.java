/*
 * Three-way dispatch with no captured data. Kind 0 calls BrazeGeofenceManager.g(), kind 1 calls
 * the push receiver companion's x(), and any other kind calls requests f_2.m().
 */
package app.braze.tasks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazePushReceiver;

import actions.ClickAction;

public final class GeofenceUtilThunk implements ClickAction {
    public final int kind;

    public GeofenceUtilThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeGeofenceManager.g();
            case 1:
                return BrazePushReceiver.Companion.x();
            default:
                return com.braze.requests.f_2.m();
        }
    }
}

/*
 * Kind 0 returns BrazeGeofenceManager.Companion.a(), and every other kind returns requests
 * r_2.m(). The instance keeps nothing but the selector, so repeated invokes make the same call.
 */
package app.braze.tasks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.requests.r_2;

import actions.ClickAction;

public final class GeofenceRequestThunk implements ClickAction {
    public final int kind;

    public GeofenceRequestThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeGeofenceManager.Companion.a();
            default:
                return r_2.m();
        }
    }
}

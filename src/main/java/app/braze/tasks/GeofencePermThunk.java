/*
 * Chooses among three no-argument static calls by kind. Kind 0 calls the geofence manager
 * companion's f(), kind 1 calls requests w_2.d(), and every other value falls through to
 * PermissionUtils.a().
 */
package app.braze.tasks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.support.PermissionUtils;

import actions.ClickAction;

public final class GeofencePermThunk implements ClickAction {
    public final int kind;

    public GeofencePermThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeGeofenceManager.Companion.f();
            case 1:
                return com.braze.requests.w_2.d();
            default:
                return PermissionUtils.a();
        }
    }
}

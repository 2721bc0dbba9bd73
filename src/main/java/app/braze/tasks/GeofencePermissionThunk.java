/*
 * Chooses among three no-argument static calls by kind. Kind 0 returns BrazeGeofenceManager.a(),
 * kind 1 returns requests i_2.n(), and every other value returns PermissionUtils.i().
 */
package app.braze.tasks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.support.PermissionUtils;

import actions.ClickAction;

public final class GeofencePermissionThunk implements ClickAction {
    public final int kind;

    public GeofencePermissionThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeGeofenceManager.a();
            case 1:
                return com.braze.requests.i_2.n();
            default:
                return PermissionUtils.i();
        }
    }
}

/*
 * Stateless action whose invoke() returns BrazeGeofenceManager.Companion.c() each time it is
 * called.
 */
package app.braze.tasks;

import com.braze.managers.BrazeGeofenceManager;

import actions.ClickAction;

public final class GeofenceCompanionThunk implements ClickAction {
    @Override // actions.ClickAction
    public final Object invoke() {
        return BrazeGeofenceManager.Companion.c();
    }
}

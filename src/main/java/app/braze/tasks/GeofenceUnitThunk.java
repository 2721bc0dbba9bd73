/*
 * Kind 0 returns BrazeGeofenceManager.k(), and any kind other than 0 or 1 returns requests
 * b_2.g(). Kind 1 instead records a StreakGoal leagues event through LeaguesTracker and returns
 * Unit, so the caller still receives a value.
 */
package app.braze.tasks;

import analytics.extensions.LeaguesTracker;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.requests.b_2;

import kotlin.Unit;

import actions.ClickAction;

public final class GeofenceUnitThunk implements ClickAction {
    public final int kind;

    public GeofenceUnitThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeGeofenceManager.k();
            case 1:
                LeaguesTracker.track(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.StreakGoal, false, null, 6);
                return Unit.INSTANCE;
            default:
                return b_2.g();
        }
    }
}

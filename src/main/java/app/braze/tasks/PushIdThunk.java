/*
 * Four-way dispatch with no captured data. Kind 0 calls BrazeGeofenceManager.B(), kind 1 calls the
 * push receiver companion's b(), kind 2 calls requests f_2.l(), and any remaining value, negatives
 * included, calls JsonUtils.b().
 */
package app.braze.tasks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazePushReceiver;
import com.braze.support.JsonUtils;

import actions.ClickAction;

public final class PushIdThunk implements ClickAction {
    public final int kind;

    public PushIdThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeGeofenceManager.B();
            case 1:
                return BrazePushReceiver.Companion.b();
            case 2:
                return com.braze.requests.f_2.l();
            default:
                return JsonUtils.b();
        }
    }
}

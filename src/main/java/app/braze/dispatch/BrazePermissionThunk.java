/*
 * Runs one of four argument-free calls picked by kind whenever invoke() is called. Kinds 0, 1 and
 * 2 are matched exactly, and every other value reaches the permission utility call. Each invoke
 * repeats the chosen call and returns its result.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.requests.v_2;
import com.braze.support.PermissionUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazePermissionThunk implements ClickAction {
    public final int kind;

    public BrazePermissionThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.e();
            case 1:
                return ((BrazeGeofenceManager.Companion) null).b();
            case 2:
                return v_2.l();
            default:
                return PermissionUtils.l();
        }
    }
}

/*
 * Maps five kind values to argument-free static calls and runs the chosen one each time invoke()
 * is called. Kinds 0 to 3 are matched exactly, and any other value, including negatives, goes to
 * the last. The result is returned without conversion.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.support.JsonUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeNotificationTrampolineThunk implements ClickAction {
    public final int kind;

    public BrazeNotificationTrampolineThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.p();
            case 1:
                return BrazeGeofenceManager.y();
            case 2:
                return NotificationTrampolineActivity.c();
            case 3:
                return com.braze.requests.i_2.l();
            default:
                return JsonUtils.e();
        }
    }
}

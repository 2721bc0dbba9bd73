/*
 * Zero-argument supplier whose result is chosen by kind: 0 yields the interaction state for the
 * paywall screen, and 1 or any other value returns the result of a Braze call.
 */
package onboarding;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.NotificationTrampolineActivity;

import functions.ClickAction;
import app.install.InteractionStateKt;

public final class DefaultValueProvider implements ClickAction {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds other than 0 and 1, including negatives, fall through to the default branch.
        switch (kind) {
            case 0:
                return InteractionStateKt.forScreen(Screen.Paywall);
            case 1:
                return BrazeGeofenceManager.i();
            default:
                return NotificationTrampolineActivity.a();
        }
    }
}

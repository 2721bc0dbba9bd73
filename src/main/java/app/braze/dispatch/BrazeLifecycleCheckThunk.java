/*
 * Defers one of four calls chosen by kind, casting the stored argument separately in each branch.
 * Kind 1 alone computes its result here, mapping a session's state to a small numeric code instead
 * of delegating.
 */
package app.braze.dispatch;

import state.SessionManager;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.models.outgoing.BrazeProperties;

import functions.ClickAction;

/**
 * Deferred call; {@code kind} selects the target. Kind 1 returns 1, 2 or 3
 * depending on whether the session data is active or has a pending action.
 */
public final class BrazeLifecycleCheckThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeLifecycleCheckThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.f(
                        (BrazeActivityLifecycleCallbackListener) arg);
            case 1: {
                SessionManager.SessionData self = (SessionManager.SessionData) arg;
                // The order of checks is fixed: an active session yields 1 even if an action is
                // pending. Only an inactive session is checked for a pending action, giving 2 if
                // one is present and 3 otherwise.
                return self.isActive
                        ? Integer.valueOf(1)
                        : (self.pendingAction != null
                                ? Integer.valueOf(2)
                                : Integer.valueOf(3));
            }
            case 2:
                return BrazeProperties.d((String) arg);
            default:
                return com.braze.requests.b_2.a((com.braze.requests.b_2) arg);
        }
    }
}

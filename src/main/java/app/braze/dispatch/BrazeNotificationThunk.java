/*
 * Runs one of three calls on invoke(), chosen by kind. Kind 1 differs from the others because it
 * does not call into the SDK; it passes Boolean.FALSE to InteractionStateKt.stateOf and returns
 * what that gives.
 */
package app.braze.dispatch;

import app.install.InteractionStateKt;

import com.braze.Braze;
import com.braze.push.BrazeNotificationActionUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeNotificationThunk implements ClickAction {
    public final int kind;

    public BrazeNotificationThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.X0();
            case 1:
                return InteractionStateKt.stateOf(Boolean.FALSE);
            default:
                return BrazeNotificationActionUtils.g();
        }
    }
}

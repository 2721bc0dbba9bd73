/*
 * Kind 0 returns managers s0_2.f(), and any other kind returns BrazeNotificationUtils.I(). No
 * payload is held, so the action only chooses which static call to run.
 */
package app.braze.tasks;

import com.braze.push.BrazeNotificationUtils;

import actions.ClickAction;

public final class NotificationThunk implements ClickAction {
    public final int kind;

    public NotificationThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.s0_2.f();
            default:
                return BrazeNotificationUtils.I();
        }
    }
}

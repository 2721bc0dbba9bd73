/*
 * Selector-only action. Kind 0 returns managers m_2.x(), and every other kind returns
 * BrazeNotificationActionUtils.i(); the call is made again on each invoke.
 */
package app.braze.tasks;

import com.braze.push.BrazeNotificationActionUtils;

import actions.ClickAction;

public final class NotificationActionThunk implements ClickAction {
    public final int kind;

    public NotificationActionThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.x();
            default:
                return BrazeNotificationActionUtils.i();
        }
    }
}

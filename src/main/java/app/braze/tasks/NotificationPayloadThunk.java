/*
 * Kind 0 passes the payload as a models i_2 to m_2.g, and any other kind except 1 passes it as an
 * ActionButton to BrazeNotificationActionUtils.a. Kind 1 reads the current value of a ValueHolder.
 */
package app.braze.tasks;

import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.BrazeNotificationActionUtils;

import state.ValueHolder;

import actions.ClickAction;

public final class NotificationPayloadThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public NotificationPayloadThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.g((com.braze.models.i_2) this.payload);
            case 1:
                // current() is called on each invoke, not at construction, so the result is not
                // cached in this object.
                return ((ValueHolder) this.payload).current();
            default:
                return BrazeNotificationActionUtils.a((BrazeNotificationPayload.ActionButton) this.payload);
        }
    }
}

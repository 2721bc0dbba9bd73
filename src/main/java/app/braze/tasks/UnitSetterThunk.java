/*
 * Kind 0 passes the payload as an internal t_2 to s0_2.a, and other kinds pass it as an Integer to
 * BrazeNotificationUtils.V. Kind 1 sets a MutableState to false and returns Unit.
 */
package app.braze.tasks;

import com.braze.events.internal.t_2;
import com.braze.push.BrazeNotificationUtils;

import state.MutableState;

import kotlin.Unit;

import actions.ClickAction;

public final class UnitSetterThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public UnitSetterThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.s0_2.a((t_2) this.payload);
            case 1:
                ((MutableState) this.payload).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // The payload is cast to Integer and passed boxed, so a null payload reaches V as
                // null.
                return BrazeNotificationUtils.V((Integer) this.payload);
        }
    }
}

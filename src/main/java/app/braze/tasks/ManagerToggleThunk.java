/*
 * Kind 0 forwards the payload as a models i_2 to m_2.e. Any other kind treats the payload as a
 * MutableState holding a Boolean, flips it and returns Unit.
 */
package app.braze.tasks;

import state.MutableState;

import kotlin.Unit;

import actions.ClickAction;

public final class ManagerToggleThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public ManagerToggleThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.e((com.braze.models.i_2) this.payload);
            default:
                MutableState mutableState = (MutableState) this.payload;
                // The value is read, negated and written back, so true becomes false and false
                // becomes true. A null value fails with NullPointerException when it is unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Four branches over one payload. Kind 0 passes a models i_2 to m_2.b, kind 1 checks a
 * MutableState's page type, kind 2 passes a String to outgoing event a_2.h, and other kinds pass a
 * triggers h_2 to f_2.e.
 */
package app.braze.tasks;

import state.MutableState;

import app.endstate2.EndstatePageType;

import com.braze.triggers.actions.h_2;

import actions.ClickAction;

public final class StateResolverThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public StateResolverThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.b((com.braze.models.i_2) this.payload);
            case 1:
                MutableState mutableState = (MutableState) this.payload;
                // The != is a reference comparison, so only the Splash constant itself yields
                // false and a null value yields true. The boolean is autoboxed for the Object
                // return.
                return mutableState.getValue() != EndstatePageType.Splash;
            case 2:
                return com.braze.models.outgoing.event.a_2.h((String) this.payload);
            default:
                return com.braze.triggers.managers.f_2.e((h_2) this.payload);
        }
    }
}

/*
 * Works as a one-argument function rather than a ClickAction, chosen by index: 0 forwards two
 * stored values and the incoming BrazeUser to UserJavascriptInterfaceBase.v, and any other index
 * ignores the argument, sets a Boolean state to true and runs the action held in a second state.
 */
package app.deferred;

import com.braze.BrazeUser;
import com.braze.ui.UserJavascriptInterfaceBase;

import state.MutableState;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeferredUserCallback implements Function1 {
    public final Object first;
    public final Object second;
    public final int index;

    public DeferredUserCallback(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.v((String) this.first, (String[]) this.second, (BrazeUser) obj);
            default:
                ((MutableState) this.first).setValue(Boolean.TRUE);
                ((ClickAction) ((MutableState) this.second).getValue()).invoke();
                return Unit.INSTANCE;
        }
    }
}

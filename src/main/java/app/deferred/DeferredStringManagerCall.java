/*
 * Defers one of two static calls on a stored String and returns its result from invoke: index 0
 * uses UserJavascriptInterfaceBase.p, any other index i_2.b.
 */
package app.deferred;

import com.braze.managers.i_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

public final class DeferredStringManagerCall implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringManagerCall(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.p(this.arg);
            default:
                return i_2.b(this.arg);
        }
    }
}

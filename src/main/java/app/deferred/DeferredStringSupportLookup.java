/*
 * Defers one of two static calls on a stored String, index 0 calling UserJavascriptInterfaceBase.o
 * and any other index f_2.a, and returns its result on each invoke.
 */
package app.deferred;

import com.braze.support.f_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

public final class DeferredStringSupportLookup implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringSupportLookup(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.o(this.arg);
            default:
                return f_2.a(this.arg);
        }
    }
}

/*
 * Defers one of two static calls on a fixed String: index 0 passes it to
 * UserJavascriptInterfaceBase.g, any other index to h_2.i; invoke returns that call's result each
 * time.
 */
package app.deferred;

import com.braze.managers.h_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

public final class DeferredStringCall implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringCall(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.g(this.arg);
            default:
                return h_2.i(this.arg);
        }
    }
}

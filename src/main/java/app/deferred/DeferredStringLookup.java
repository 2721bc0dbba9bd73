/*
 * Defers one of three calls on a stored String: 0 UserJavascriptInterfaceBase.E, 1 e0_2.a with a
 * fixed second String, any other index l.b. invoke returns the chosen call's result.
 */
package app.deferred;

import com.braze.storage.e0_2;
import com.braze.support.l;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

public final class DeferredStringLookup implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringLookup(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.E(this.arg);
            case 1:
                return e0_2.a(this.arg, "37.0.0");
            default:
                return l.b(this.arg);
        }
    }
}

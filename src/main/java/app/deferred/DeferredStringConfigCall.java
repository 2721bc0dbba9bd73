/*
 * Holds a String and an index and, on invoke, passes the String to UserJavascriptInterfaceBase.a
 * when the index is 0 or to e_2.c otherwise, returning the call's result.
 */
package app.deferred;

import com.braze.configuration.e_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

public final class DeferredStringConfigCall implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringConfigCall(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.a(this.arg);
            default:
                return e_2.c(this.arg);
        }
    }
}

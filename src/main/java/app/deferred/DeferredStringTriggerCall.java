/*
 * Holds a String and an index, and on invoke passes the String to UserJavascriptInterfaceBase.H
 * for index 0 or to a_2.a for any other index, returning the result.
 */
package app.deferred;

import com.braze.triggers.managers.a_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

public final class DeferredStringTriggerCall implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringTriggerCall(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.H(this.arg);
            default:
                return a_2.a(this.arg);
        }
    }
}

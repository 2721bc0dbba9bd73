/*
 * Defers one of two static calls on a stored String: index 0 goes to JavascriptInterfaceBase.c,
 * any other index to d_2.a. invoke returns that call's result and caches nothing.
 */
package app.deferred;

import com.braze.support.d_2;
import com.braze.ui.JavascriptInterfaceBase;

import functions.ClickAction;

public final class DeferredStringSupportCall implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringSupportCall(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return JavascriptInterfaceBase.c(this.arg);
            default:
                return d_2.a(this.arg);
        }
    }
}

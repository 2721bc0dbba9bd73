/*
 * Defers one of four argument-free static calls chosen by index and returns whatever that call
 * returns: 0 BrazeDeeplinkHandler.b, 1 DefaultInAppMessageHtmlViewFactory.a, 2 b0_2.i, any other
 * value a_2.a. Nothing is cached, so each invoke repeats the call.
 */
package app.deferred;

import com.braze.managers.b0_2;
import com.braze.models.a_2;
import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageHtmlViewFactory;

import functions.ClickAction;

public final class DeferredNoArgModelCall implements ClickAction {
    public final int index;

    public DeferredNoArgModelCall(int i) {
        this.index = i;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeDeeplinkHandler.b();
            case 1:
                return DefaultInAppMessageHtmlViewFactory.a();
            case 2:
                return b0_2.i();
            default:
                return a_2.a();
        }
    }
}

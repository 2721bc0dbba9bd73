/*
 * Picks one of three argument-free static calls by the stored index and runs it on each invoke: 0
 * BrazeDeeplinkHandler.a, 1 b0_2.d, any other value a_2.b.
 */
package app.deferred;

import com.braze.managers.b0_2;
import com.braze.models.a_2;
import com.braze.ui.BrazeDeeplinkHandler;

import functions.ClickAction;

public final class DeferredNoArgDeeplinkCall implements ClickAction {
    public final int index;

    public DeferredNoArgDeeplinkCall(int i) {
        this.index = i;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeDeeplinkHandler.a();
            case 1:
                return b0_2.d();
            default:
                return a_2.b();
        }
    }
}

/*
 * Dispatches invoke on kind to one of five static calls and returns whatever that call yields.
 * Kinds 0 to 3 are listed, and every other value goes to the style-factory companion call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.managers.s0_2;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerFour implements ClickAction
{
    public final int kind;

    public BrazeInvokerFour(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        // Each arm of this switch expression is the returned value, so nothing runs after the
        // chosen call.
        return switch (this.kind) {
            // static companion method, reached through a typed null
            default -> ((BrazeNotificationStyleFactory.Companion) null).l();
            case 0 -> BrazeInAppMessageManager.y();
            case 1 -> Braze.e0();
            case 2 -> com.braze.dispatch.h_2.a();
            case 3 -> s0_2.j();
        };
    }
}

/*
 * Maps kind to one of four static calls and returns its result. Kinds 0 to 2 are explicit, and
 * every other int, such as 3, runs the events package call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerTwentyFour implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentyFour(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> com.braze.events.a_2.c();
            case 0 -> BrazeInAppMessageManager.S();
            case 1 -> Braze.D0();
            case 2 -> com.braze.communication.dust.g_2.c();
        };
    }
}

/*
 * Dispatches kind to one of five static calls and returns the result. Kinds 0 to 3 are explicit,
 * and any other value, for example 4, runs the events package call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import callbacks.ClickAction;

public final class BrazeInvokerTwentySix implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentySix(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> com.braze.events.a_2.d();
            case 0 -> BrazeInAppMessageManager.T();
            case 1 -> DefaultInAppMessageViewLifecycleListener.a();
            case 2 -> Braze.r1();
            case 3 -> com.braze.communication.dust.g_2.e();
        };
    }
}

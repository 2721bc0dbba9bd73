/*
 * Chooses among three calls by kind and returns the result: kind 0 calls the in-app message
 * manager, kind 1 calls Braze, and any other kind calls the style-factory companion method.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerThree implements ClickAction
{
    public final int kind;

    public BrazeInvokerThree(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            // static companion method, reached through a typed null
            default -> ((BrazeNotificationStyleFactory.Companion) null).t();
            case 0 -> BrazeInAppMessageManager.w();
            case 1 -> Braze.o0();
        };
    }
}

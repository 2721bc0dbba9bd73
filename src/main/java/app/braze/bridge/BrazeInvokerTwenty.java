/*
 * Picks by kind one of three static calls and returns its result. Kinds 0 and 1 are explicit, and
 * every other value uses the call in the managers package.
 */
package app.braze.bridge;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerTwenty implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwenty(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> com.braze.managers.v_2.a();
            case 0 -> BrazeInAppMessageManager.I();
            case 1 -> com.braze.communication.dust.g_2.a();
        };
    }
}

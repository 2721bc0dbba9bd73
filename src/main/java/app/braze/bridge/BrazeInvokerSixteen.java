/*
 * Chooses by kind among three static calls and returns the result. Kinds 0 and 1 are explicit, and
 * every other value runs the default call in the managers package.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerSixteen implements ClickAction
{
    public final int kind;

    public BrazeInvokerSixteen(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> com.braze.managers.t0_2.b();
            case 0 -> BrazeInAppMessageManager.B();
            case 1 -> Braze.T0();
        };
    }
}

/*
 * Maps kind to one of four static calls and returns that call's result. Kinds 0, 1 and 2 are
 * explicit, and any other int, for example 3 or -5, reaches the MessageButton call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.managers.s0_2;
import com.braze.models.inappmessage.MessageButton;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerNine implements ClickAction
{
    public final int kind;

    public BrazeInvokerNine(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> MessageButton.b();
            case 0 -> BrazeInAppMessageManager.q();
            case 1 -> Braze.g();
            case 2 -> s0_2.e();
        };
    }
}

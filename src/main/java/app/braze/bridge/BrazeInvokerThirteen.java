/*
 * Returns the result of one of three static calls picked by kind. Kinds 0 and 1 are explicit, and
 * any other kind, such as 2 or -1, reaches the notification utils call.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerThirteen implements ClickAction
{
    public final int kind;

    public BrazeInvokerThirteen(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> BrazeNotificationUtils.S();
            case 0 -> BrazeInAppMessageManager.f();
            case 1 -> com.braze.managers.t_2.g();
        };
    }
}

/*
 * Returns the result of one of four static calls picked by kind. Kind 0 calls the in-app message
 * manager, 1 the background preparer and 2 the communication package, and any other value calls
 * the notification action utils.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationActionUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import callbacks.ClickAction;

public final class BrazeInvokerTwentyFive implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentyFive(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> BrazeNotificationActionUtils.f();
            case 0 -> BrazeInAppMessageManager.L();
            case 1 -> BackgroundInAppMessagePreparer.e();
            case 2 -> com.braze.communication.e_2.a();
        };
    }
}

/*
 * Chooses by kind among four static calls on the in-app manager, the background preparer, the
 * outgoing event package and the notification action utils, and returns the chosen call's result.
 * Unlisted kinds use the notification action utils call.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationActionUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import callbacks.ClickAction;

public final class BrazeInvokerTwentyThree implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentyThree(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> BrazeNotificationActionUtils.e();
            case 0 -> BrazeInAppMessageManager.R();
            case 1 -> BackgroundInAppMessagePreparer.q();
            case 2 -> com.braze.models.outgoing.event.a_2.b();
        };
    }
}

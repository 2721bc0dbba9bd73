/*
 * Dispatches kind to one of six static calls and returns the result. Kinds 0 to 4 are explicit,
 * and any other value runs the notification action utils call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import callbacks.ClickAction;

public final class BrazeInvokerTwentyEight implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentyEight(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return BrazeNotificationActionUtils.d();
            }
            // Case 3 appears before case 0 in the source, but switch matching uses values, not
            // order. Kind 3 still reaches this call, and kind 5 still reaches default.
            case 3:
                return com.braze.communication.e_2.b();
            case 0:
                return BrazeInAppMessageManager.f0();
            case 1:
                return BackgroundInAppMessagePreparer.h();
            case 2:
                return Braze.G();
            case 4:
                return com.braze.managers.m_2.k();
        }
    }
}

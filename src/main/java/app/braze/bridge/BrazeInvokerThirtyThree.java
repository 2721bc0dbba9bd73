/*
 * Returns the result of one of seven static calls chosen by kind. They cover the in-app manager,
 * message preparer, view utils, Braze, the communication and dispatch packages, and the
 * notification factory. Values 0 through 5 each have an arm, and any other int, such as 6, goes to
 * the notification factory call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.support.ViewUtils;

import callbacks.ClickAction;

public final class BrazeInvokerThirtyThree implements ClickAction
{
    public final int kind;

    public BrazeInvokerThirtyThree(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> BrazeNotificationFactory.a();
            case 0 -> BrazeInAppMessageManager.a0();
            case 1 -> BackgroundInAppMessagePreparer.f();
            case 2 -> ViewUtils.c();
            case 3 -> Braze.L0();
            case 4 -> com.braze.communication.g_2.b();
            case 5 -> com.braze.dispatch.c_2.b();
        };
    }
}

/*
 * Maps kind to one of five static calls and returns its result. Kinds 0 to 3 are explicit, and any
 * other value falls to the default call in the managers package.
 */
package app.braze.bridge;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import callbacks.ClickAction;

public final class BrazeInvokerThirtyTwo implements ClickAction
{
    public final int kind;

    public BrazeInvokerThirtyTwo(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> com.braze.managers.m_2.m();
            case 0 -> BrazeInAppMessageManager.t();
            case 1 -> BackgroundInAppMessagePreparer.g();
            case 2 -> com.braze.communication.g_2.a();
            case 3 -> com.braze.dispatch.c_2.a();
        };
    }
}

/*
 * Dispatches on kind to six static calls across the in-app manager, the message preparer, Braze
 * and other library classes, returning each call's result. The default branch covers values
 * outside 0 to 5.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import callbacks.ClickAction;
import errors.ErrorHandlerHolder;
import results.NullResultHolder;

public final class BrazeInvokerThirty implements ClickAction
{
    public final int kind;

    public BrazeInvokerThirty(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        // Kind 6, like -1 or any other unlisted value, lands in default, so callers must handle a
        // null result.
        switch (this.kind) {
            default: {
                // the value is read but not used; this kind yields null
                final NullResultHolder instance = ErrorHandlerHolder.INSTANCE;
                return null;
            }
            case 0:
                return BrazeInAppMessageManager.v();
            case 1:
                return BackgroundInAppMessagePreparer.j();
            case 2:
                return Braze.a1();
            case 3:
                return com.braze.images.a_2.b();
            case 4:
                return com.braze.managers.m_2.l();
            case 5:
                return com.braze.models.outgoing.event.b_2.b();
        }
    }
}

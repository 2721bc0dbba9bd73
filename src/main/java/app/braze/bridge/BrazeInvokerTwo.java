/*
 * Maps kind to one of six calls and returns the result. Kinds 0 to 4 reach the in-app manager,
 * Braze, the dispatch and managers packages, and the HTML message base. Every other value uses the
 * style-factory companion method.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerTwo implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwo(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            // static companion method, reached through a typed null
            default -> ((BrazeNotificationStyleFactory.Companion) null).m();
            case 0 -> BrazeInAppMessageManager.n();
            case 1 -> Braze.S();
            case 2 -> com.braze.dispatch.h_2.b();
            case 3 -> com.braze.managers.s_2.a();
            case 4 -> InAppMessageHtmlBase.o();
        };
    }
}

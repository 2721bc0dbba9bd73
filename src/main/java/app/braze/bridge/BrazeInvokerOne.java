/*
 * Returns the result of one of five static calls chosen by kind. Kinds 0 through 3 each have their
 * own call, and every remaining value, negatives too, uses the HTML in-app message base call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.managers.r_2;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerOne implements ClickAction
{
    public final int kind;

    public BrazeInvokerOne(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> InAppMessageHtmlBase.k();
            case 0 -> BrazeInAppMessageManager.j();
            case 1 -> Braze.s();
            case 2 -> com.braze.dispatch.h_2.c();
            case 3 -> r_2.e();
        };
    }
}

/*
 * Maps an integer kind to one of four results behind the ClickAction interface. Kinds 0, 1 and 2
 * each pick a fixed call or value, and any other kind, negative ones included, takes the default
 * branch.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;
import kotlin.Unit;

public final class BrazeInvokerEight implements ClickAction
{
    public final int kind;

    public BrazeInvokerEight(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> InAppMessageSlideup.k();
            case 0 -> BrazeInAppMessageManager.i();
            case 1 -> Unit.INSTANCE;
            case 2 -> Braze.t1();
        };
    }
}

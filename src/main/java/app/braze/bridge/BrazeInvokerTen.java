/*
 * Holds one untyped argument and a kind. Invoke casts the argument to the type the chosen call
 * takes and returns that call's result.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.events.InAppMessageEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerTen implements ClickAction
{
    public final int kind;
    public final Object arg;

    public BrazeInvokerTen(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }
    
    @Override
    public final Object invoke() {
        // Kind 0 needs an Integer, kind 1 an InAppMessageEvent and all other kinds a String. A
        // wrong type throws ClassCastException at the cast.
        return switch (this.kind) {
            default -> com.braze.models.inappmessage.b_2.a((String)this.arg);
            case 0 -> BrazeInAppMessageManager.Z((Integer)this.arg);
            case 1 -> Braze.J((InAppMessageEvent)this.arg);
        };
    }
}

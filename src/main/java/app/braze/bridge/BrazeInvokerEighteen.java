/*
 * Holds one argument and a kind. On invoke it casts the argument to the type that kind needs,
 * passes it to a single static call and returns that call's result.
 */
package app.braze.bridge;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerEighteen implements ClickAction
{
    public final int kind;
    public final Object arg;

    public BrazeInvokerEighteen(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }
    
    @Override
    public final Object invoke() {
        // Kind 0 requires arg to be a BrazeUserChangeEvent, and every other kind requires an
        // Exception. A mismatched type throws ClassCastException at the cast, while a null arg
        // passes the cast unchanged.
        switch (this.kind) {
            default: {
                return com.braze.communication.dust.c_2.a((Exception)this.arg);
            }
            case 0: {
                return BrazeInAppMessageManager.z((BrazeUserChangeEvent)this.arg);
            }
        }
    }
}

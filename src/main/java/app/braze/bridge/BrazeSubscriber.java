/*
 * Event subscriber that routes each triggered event, together with an object fixed at
 * construction, to one of two static handlers chosen by kind. Kind 0 expects a
 * BrazeInAppMessageManager and an InAppMessageEvent, and other kinds expect types from the events
 * package.
 */
package app.braze.bridge;

import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class BrazeSubscriber implements IEventSubscriber
{
    public final int kind;
    public final Object arg;

    public BrazeSubscriber(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }
    
    @Override
    public final void trigger(final Object o) {
        // Both arg and the event are cast before the call, so a mismatch with the kind given at
        // construction throws ClassCastException.
        switch (this.kind) {
            default: {
                com.braze.events.a_2.a((com.braze.events.a_2)this.arg, (com.braze.events.internal.n_2)o);
                return;
            }
            case 0: {
                BrazeInAppMessageManager.U((BrazeInAppMessageManager)this.arg, (InAppMessageEvent)o);
                return;
            }
        }
    }
}

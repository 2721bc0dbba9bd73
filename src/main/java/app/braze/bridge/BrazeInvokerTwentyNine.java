/*
 * Chooses by kind among four static calls on the view wrapper, the lifecycle listener, the events
 * package and the card class, and returns the result. Kinds outside 0 to 2 use the card call.
 */
package app.braze.bridge;

import com.braze.models.cards.Card;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import callbacks.ClickAction;

public final class BrazeInvokerTwentyNine implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentyNine(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> Card.k();
            case 0 -> DefaultInAppMessageViewWrapper.h();
            case 1 -> DefaultInAppMessageViewLifecycleListener.b();
            case 2 -> com.braze.events.a_2.W();
        };
    }
}

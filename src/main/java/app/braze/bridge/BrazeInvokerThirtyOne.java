/*
 * Selects by kind among five static calls on the view wrapper, lifecycle listener, events and card
 * classes, and returns what the chosen call yields. Kinds 0 to 3 are explicit, and all other
 * values run the notification utils call.
 */
package app.braze.bridge;

import com.braze.models.cards.Card;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import callbacks.ClickAction;

public final class BrazeInvokerThirtyOne implements ClickAction
{
    public final int kind;

    public BrazeInvokerThirtyOne(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> BrazeNotificationUtils.e0();
            case 0 -> DefaultInAppMessageViewWrapper.n();
            case 1 -> DefaultInAppMessageViewLifecycleListener.e();
            case 2 -> com.braze.events.a_2.n();
            case 3 -> Card.b();
        };
    }
}

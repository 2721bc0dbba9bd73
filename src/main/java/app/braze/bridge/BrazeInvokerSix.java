/*
 * Maps kind to one of five results. Four are static calls on library classes, and kind 3 is a list
 * serializer whose elements use the serializer from SerializableHolder's companion. Any kind
 * outside 0 to 3 takes the notification utils call.
 */
package app.braze.bridge;

import com.braze.managers.s0_2;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import app.league.SerializableHolder;
import callbacks.ClickAction;
import serializers.ListSerializer;

public final class BrazeInvokerSix implements ClickAction
{
    public final int kind;

    public BrazeInvokerSix(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> BrazeNotificationUtils.W();
            case 0 -> BrazeInAppMessageManager.u();
            case 1 -> s0_2.h();
            case 2 -> InAppMessageImmersiveBase.l();
            // The element serializer is fetched and a new ListSerializer is built on every kind-3
            // invoke.
            case 3 -> new ListSerializer<>(SerializableHolder.Companion.serializer());
        };
    }
}

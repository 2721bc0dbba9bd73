/*
 * Returns one of four results picked by kind: three static calls on library classes and, for kind
 * 1, a list serializer over ContentAccess end-state options.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;
import content.access.ContentAccess;
import serializers.ListSerializer;

public final class BrazeInvokerFourteen implements ClickAction
{
    public final int kind;

    public BrazeInvokerFourteen(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return BrazeNotificationUtils.N();
            }
            case 0:
                return BrazeInAppMessageManager.K();
            case 1:
                // A new ListSerializer is built each time around the shared Option element
                // serializer, so two kind-1 invokes return distinct objects.
                return new ListSerializer<>(ContentAccess.Endstate.Option.Serializer.INSTANCE);
            case 2:
                return com.braze.managers.t_2.i();
        }
    }
}

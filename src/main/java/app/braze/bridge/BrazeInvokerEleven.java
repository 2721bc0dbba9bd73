/*
 * Chooses by kind one of five values to return from invoke. Four come from static calls on library
 * classes, and kind 3 builds a list serializer for EnumHolder elements. Any kind other than 0 to 3
 * falls to the notification utils call.
 */
package app.braze.bridge;

import com.braze.managers.s0_2;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import app.league.EnumHolder;
import app.league.UserLeague;
import callbacks.ClickAction;
import serializers.ListSerializer;

public final class BrazeInvokerEleven implements ClickAction
{
    public final int kind;

    public BrazeInvokerEleven(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return BrazeNotificationUtils.f();
            case 0:
                return BrazeInAppMessageManager.m();
            case 1:
                return s0_2.b();
            case 2:
                return com.braze.models.inappmessage.b_2.a();
            case 3: {
                final UserLeague.Companion companion = UserLeague.Companion;
                // A new ListSerializer wrapping the shared EnumHolder element serializer is built
                // on every kind-3 invoke, so two such invokes return distinct instances.
                final ListSerializer externalHolder = new ListSerializer<>(EnumHolder.Serializer.INSTANCE);
                return externalHolder;
            }
        }
    }
}

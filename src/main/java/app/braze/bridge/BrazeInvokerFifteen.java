/*
 * Returns one of five results chosen by kind. Kind 2 builds an enum serializer for the
 * ContentAccess end-state option action, and the other kinds forward to static calls. Any kind
 * other than 0 to 3 runs the default call.
 */
package app.braze.bridge;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import attribution.util.EnumValuesProvider;
import callbacks.ClickAction;
import content.access.ContentAccess;

public final class BrazeInvokerFifteen implements ClickAction
{
    public final int kind;

    public BrazeInvokerFifteen(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return BrazeNotificationUtils.D();
            }
            case 0:
                return BrazeInAppMessageManager.s();
            case 1:
                return Braze.h1();
            case 2:
                // The qualified name string is passed alongside the constants from values(), which
                // returns them in declaration order in a fresh array on each call.
                return EnumValuesProvider.createEnumSerializer("org.jalmeza.android.domain.account.access.ContentAccess.Endstate.Option.Action", ContentAccess.Endstate.Option.Action.values());
            case 3:
                return com.braze.managers.t_2.a();
        }
    }
}

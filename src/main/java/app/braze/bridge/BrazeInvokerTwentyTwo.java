/*
 * Returns one of five results picked by kind: four static calls, and for kind 2 the current value
 * of TypographyDefaults.textStyles. Kinds outside 0 to 3 run the notification utils call.
 */
package app.braze.bridge;

import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import app.theme.TypographyDefaults;
import callbacks.ClickAction;

public final class BrazeInvokerTwentyTwo implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwentyTwo(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return BrazeNotificationUtils.n0();
            }
            case 0: {
                return BrazeInAppMessageManager.Y();
            }
            case 1: {
                return com.braze.communication.dust.g_2.b();
            }
            case 2: {
                // The static field is read at call time, so each kind-2 invoke returns the same
                // reference the field holds at that moment.
                return TypographyDefaults.textStyles;
            }
            case 3: {
                return com.braze.events.a_2.e();
            }
        }
    }
}

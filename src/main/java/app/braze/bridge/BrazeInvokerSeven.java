/*
 * Picks by kind one of three static calls and returns its result. Kind 0 goes to the in-app
 * message manager, kind 1 to the immersive message base, and all other kinds to the notification
 * utils call.
 */
package app.braze.bridge;

import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerSeven implements ClickAction
{
    public final int kind;

    public BrazeInvokerSeven(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> BrazeNotificationUtils.R();
            case 0 -> BrazeInAppMessageManager.J();
            case 1 -> InAppMessageImmersiveBase.k();
        };
    }
}

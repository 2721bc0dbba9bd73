/*
 * Carries a string argument and a kind. Invoke passes the string to a static call chosen by kind:
 * kind 0 goes to the in-app message manager and any other kind to the default call.
 */
package app.braze.bridge;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import callbacks.ClickAction;

public final class BrazeInvokerNineteen implements ClickAction
{
    public final int kind;
    /**
     * Passed as is, null included, to whichever call the kind selects.
     */
    public final String arg;

    public BrazeInvokerNineteen(final String arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }
    
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            default -> com.braze.communication.dust.g_2.a(this.arg);
            case 0 -> BrazeInAppMessageManager.X(this.arg);
        };
    }
}

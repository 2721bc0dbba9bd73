/*
 * Holds a kind and, on invoke(), runs the matching argument-free call. Kinds 0 and 1 select the
 * first two targets, and any other value falls to the default branch. Nothing is stored beyond the
 * kind.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationStyleFactory;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeMessageThunk implements ClickAction {
    public final int kind;

    public BrazeMessageThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.w();
            case 1:
                return InAppMessageBase.h();
            default:
                return ((BrazeNotificationStyleFactory.Companion) null).q();
        }
    }
}

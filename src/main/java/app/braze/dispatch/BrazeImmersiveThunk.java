/*
 * Runs one of three argument-free static calls each time invoke() is called, picked by the kind
 * given at construction. Any kind other than 0 or 1 reaches the last, and nothing is kept between
 * calls.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeImmersiveThunk implements ClickAction {
    public final int kind;

    public BrazeImmersiveThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.u();
            case 1:
                return com.braze.managers.s0_2.d();
            default:
                return InAppMessageImmersiveBase.n();
        }
    }
}
